/*
 * Lets Dagger build a ReviewPaymentViewModel from a MakePaymentInfo supplied at runtime.
 */
package com.welronor.mysynchrony.makepayment

import dagger.assisted.AssistedFactory

@AssistedFactory
interface ReviewPaymentAssistedViewModelFactory {
    fun create(paymentInfo: MakePaymentInfo): ReviewPaymentViewModel
}
