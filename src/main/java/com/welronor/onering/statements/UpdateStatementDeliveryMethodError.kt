/*
 * Maps error code strings to fixed user-facing messages, and any code not listed falls back to the
 * generic error.
 */
package com.welronor.onering.statements

enum class UpdateStatementDeliveryMethodError(
    val msg: String,
) {
    HOUR_24_BLOCK(""),
    EMAIL_REQUIRED("A valid email address is required in order to enroll in Paperless Statements."),
    GENERIC_ERROR("We are unable to complete your request at this time. Please try again later.");

    companion object {
        fun fromCode(code: String): UpdateStatementDeliveryMethodError {
            // Matching is exact, so a code with surrounding spaces, or an empty string, yields
            // GENERIC_ERROR.
            return when (code) {
                "600015" -> HOUR_24_BLOCK
                "600017" -> EMAIL_REQUIRED
                else -> GENERIC_ERROR
            }
        }
    }
}
