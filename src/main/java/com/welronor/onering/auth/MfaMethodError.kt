/*
 * Turns an MFA method error code into an exception to hand back to callers.
 */
package com.welronor.onering.auth

import com.welronor.onering.core.networking.ResponseError

object MfaMethodError {
    /**
     * Only the not-found code becomes an Unprocessable error; any other code yields an
     * IllegalStateException.
     */
    fun toException(code: String): Exception =
        when (code) {
            "mfa-softner.not-found" -> ResponseError.Unprocessable("", "MFA_NOT_FOUND")
            else -> IllegalStateException("Unknown MFA method error code")
        }
}
