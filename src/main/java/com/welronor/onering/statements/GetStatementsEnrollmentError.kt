/*
 * Maps an error code to an enrollment error that carries a user-facing message. Code 610004 gives
 * EBILL_INELIGIBLE, and every other code gives GENERIC_ERROR.
 */
package com.welronor.onering.statements

enum class GetStatementsEnrollmentError(val msg: String) {
    EBILL_INELIGIBLE(""),
    GENERIC_ERROR("We are unable to complete your request at this time. Please try again later.");

    companion object {
        internal fun fromCode(code: String): GetStatementsEnrollmentError {
            return when(code) {
                "610004" -> EBILL_INELIGIBLE
                else -> GENERIC_ERROR
            }
        }
    }
}
