/*
 * Maps server business error codes to user-facing messages, whose msg and name the fetch handler
 * puts into the error it rethrows.
 */
package com.welronor.onering.alerts

enum class GetAlertsError(val msg: String) {
    INVALID_EMAIL_OR_MOBILE_NUMBER("Invalid email address or mobile number"),
    ACCOUNT_INELIGIBLE("This card number is not eligible to register"),
    GENERIC_ERROR("UNKNOWN"),
    ;

    companion object {
        /**
         * Any code not listed here falls back to GENERIC_ERROR.
         */
        fun fromCode(code: String): GetAlertsError =
            when (code) {
                "account.ineligible" -> ACCOUNT_INELIGIBLE
                "account.email-mobile.invalid" -> INVALID_EMAIL_OR_MOBILE_NUMBER
                else -> GENERIC_ERROR
            }
    }
}
