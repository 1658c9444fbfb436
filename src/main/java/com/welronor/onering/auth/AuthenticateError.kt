/*
 * Lists the authentication failures the server can report and maps each server error code string
 * to one of them.
 */
package com.welronor.onering.auth

enum class AuthenticateError {
    ACCOUNT_LOCKED,
    DEVICE_BLOCKED,
    LOGIN_FAILED,
    ONE_ATTEMPT_LEFT,
    ;

    companion object {

        /**
         * Matching is exact, and any other code throws IllegalArgumentException with no message.
         */
        fun fromCode(code: String): AuthenticateError {
            return when (code) {
                "authenticate.login.failed.oneattemptleft" -> ONE_ATTEMPT_LEFT
                "authenticate.device-check.blocked" -> DEVICE_BLOCKED
                "authenticate.login.failed" -> LOGIN_FAILED
                "authenticate.account.locked" -> ACCOUNT_LOCKED
                else -> throw IllegalArgumentException()
            }
        }
    }
}
