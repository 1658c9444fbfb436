/*
 * Builds a MakePaymentInfo from the UI state's selections, throwing IllegalStateException if the
 * date, amount or payment method is still null.
 */
package com.welronor.mysynchrony.makepayment

internal fun MakePaymentViewModel.UiState.toMakePaymentInfo(): MakePaymentInfo = MakePaymentInfo(
    date = checkNotNull(selectedPaymentDate.date),
    amount = checkNotNull(selectedPaymentAmount?.amount),
    paymentMethod = checkNotNull(selectedPaymentMethod),
    paymentTypeDescription = selectedPaymentTypeDescription
)
