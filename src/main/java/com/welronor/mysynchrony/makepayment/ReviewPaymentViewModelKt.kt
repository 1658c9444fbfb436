/*
 * Helpers over review state. One tells whether an error came from a duplicate-payment failure. The
 * other rebuilds MakePaymentInfo with non-null date, amount and method, and throws
 * IllegalStateException when any of them is missing.
 */
package com.welronor.mysynchrony.makepayment

import com.welronor.mysynchrony.data.DuplicatePaymentFailure
import com.welronor.mysynchrony.utils.ServiceState

val ServiceState.Error.isDuplicatePaymentError: Boolean
    get() {
        return throwable is DuplicatePaymentFailure
    }

fun ReviewPaymentViewModel.UiState.toMakePaymentInfo() = with(paymentInfo) {
    MakePaymentInfo(
        date = date ?: error("Required value was null."),
        amount = amount ?: error("Required value was null."),
        paymentMethod = paymentMethod ?: error("Required value was null."),
        paymentTypeDescription = paymentTypeDescription,
    )
}
