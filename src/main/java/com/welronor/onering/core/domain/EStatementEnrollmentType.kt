/*
 * Lists statement delivery choices: paper only, electronic only, or both.
 */
package com.welronor.onering.core.domain

enum class EStatementEnrollmentType {
    PAPER,
    ELECTRONIC,
    ELECTRONIC_AND_PAPER
}
