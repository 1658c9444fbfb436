/*
 * Maps the server's business error codes for adding a bank account to messages shown to the user.
 * An unrecognised code throws instead of returning a value.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.networking.ResponseError

enum class AddPaymentAccountError(val msg: String) {
    INVALID_BANK("We were unable to validate the combination of account type, routing and account number. Please try again."),
    BANK_ALREADY_EXISTS("Sorry, this bank account has already been added. Please try again."),
    ADD_BANK_MAX_ATTEMPTS("You have reached the maximum number of attempts to enter your information. Please try again later.");

    companion object {
        fun fromResponseCode(code: String): AddPaymentAccountError {
            // Two codes both map to INVALID_BANK. Any other code throws a new Unprocessable that
            // has no message, so callers get an exception and never a null.
            return when (code) {
                "payment-method.exists" -> BANK_ALREADY_EXISTS
                "payment-method.account.locked" -> ADD_BANK_MAX_ATTEMPTS
                "payment-method.invalid" -> INVALID_BANK
                "payment-method.account.invalid" -> INVALID_BANK
                else -> throw ResponseError.Unprocessable()
            }
        }
    }
}
