/*
 * Lists the autopay payment options; each value string matches its constant name, ready for use as
 * a paymentOption string.
 */
package com.welronor.synchronysdk.autopay.enrollment.interfaces

enum class AutoPayPaymentOption(val value: String) {
    MINIMUM_PAYMENT_DUE("MINIMUM_PAYMENT_DUE"),
    STATEMENT_BALANCE("STATEMENT_BALANCE"),
    USER_ENTERED_AMOUNT("USER_ENTERED_AMOUNT"),
    NEW_MINIMUM_MONTHLY_DUE("NEW_MINIMUM_MONTHLY_DUE")
}
