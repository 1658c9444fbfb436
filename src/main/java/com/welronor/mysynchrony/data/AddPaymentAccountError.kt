/*
 * Lists the distinct reasons an attempt to add a payment account fails.
 */
package com.welronor.mysynchrony.data

enum class AddPaymentAccountError {
    INVALID_PAYMENT_ACCOUNT,
    MAX_ATTEMPTS_REACHED,
    PAYMENT_ACCOUNT_ALREADY_EXISTS,
    UNSPECIFIED
}
