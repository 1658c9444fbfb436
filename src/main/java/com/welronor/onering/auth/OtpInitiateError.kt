/*
 * Translates OTP initiate error codes into exceptions.
 */
package com.welronor.onering.auth

import com.welronor.onering.core.networking.ResponseError

object OtpInitiateError {
    fun toException(errorCode: String): Exception {
        // The three known codes map to short names that get wrapped in Unprocessable; an unknown
        // code returns an IllegalStateException early and skips that wrapper.
        val code = when (errorCode) {
            "otp-initiate.session.expired" -> "SESSION_EXPIRED"
            "otp-initiate.incorrect.method" -> "INCORRECT_METHOD"
            "otp-initiate.incorrect.delivery.method" -> "INCORRECT_OTP_METHOD"
            else -> return IllegalStateException("Unknown OTP initiate error code")
        }

        return ResponseError.Unprocessable("", code)
    }
}
