/*
 * Builds AutopayInfo from screen state, throwing IllegalStateException when no payment method or
 * amount is selected.
 */
package com.welronor.mysynchrony.makepayment.autopay

fun AutopayViewModel.UiState.toAutopayInfo(): AutopayInfo = AutopayInfo(
    paymentMethod = selectedPaymentMethod ?: error("Required value was null."),
    autopayAmount = selectedPaymentAmount ?: error("Required value was null."),
)
