/*
 * Url and its nested Path object form a namespace that declares no members.
 */
package com.welronor.onering.owcs

object Url {
    object Path {
    }
}
