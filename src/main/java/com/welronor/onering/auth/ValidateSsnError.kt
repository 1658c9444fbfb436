/*
 * Four failure outcomes of SSN validation; the empty companion allows extension functions.
 */
package com.welronor.onering.auth

enum class ValidateSsnError {
    INVALID_METHOD,
    MFA_FAILED,
    NO_ATTEMPTS_LEFT,
    ONE_ATTEMPT_LEFT,
    ;

    companion object
}
