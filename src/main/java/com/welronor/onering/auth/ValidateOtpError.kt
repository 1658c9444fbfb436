/*
 * Four OTP validation error cases, with an empty companion object.
 */
package com.welronor.onering.auth

enum class ValidateOtpError {
    INCORRECT_CODE,
    INVALID_SESSION,
    RESEND_OTP_INITIATE,
    MAX_ATTEMPTS_REACHED;

    companion object
}
