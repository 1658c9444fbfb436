/*
 * Turns server error codes into messages for the user, and only the duplicate-scheduled-payment
 * code gets its own message.
 */
package com.welronor.onering.payments

internal enum class AddPaymentError(val msg: String) {
    DUPLICATE_PAYMENT("Sorry, you already have a payment scheduled for this day. Try again."),
    GENERIC_ERROR("We are sorry, your payment was not successfully completed. Please check your payment details and try again.");

    companion object {
        /**
         * Matching is an exact, case-sensitive string comparison, so any other code or spelling
         * gives GENERIC_ERROR.
         */
        fun fromCode(code: String): AddPaymentError {
            return when (code) {
                // Duplicate payment
                "payment.scheduled.exists" -> DUPLICATE_PAYMENT
                // All other error codes
                else -> GENERIC_ERROR
            }
        }
    }
}
