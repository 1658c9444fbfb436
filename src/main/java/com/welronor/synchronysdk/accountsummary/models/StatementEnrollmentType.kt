/*
 * Lists how statements are delivered: electronically, on paper, or both.
 */
package com.welronor.synchronysdk.accountsummary.models

enum class StatementEnrollmentType(val value: String) {
    ELECTRONIC("ELECTRONIC"),
    ELECTRONIC_AND_PAPER("ELECTRONIC_AND_PAPER"),
    PAPER("PAPER")
}
