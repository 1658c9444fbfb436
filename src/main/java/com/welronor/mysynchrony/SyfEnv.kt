/*
 * A closed set of three environments, so a when over it needs no else branch.
 */
package com.welronor.mysynchrony

sealed interface SyfEnv {
    object QA : SyfEnv
    object UAT : SyfEnv
    object Prod : SyfEnv
}
