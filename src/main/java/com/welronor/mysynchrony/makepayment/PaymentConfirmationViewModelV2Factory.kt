/*
 * Dagger assisted factory that builds PaymentConfirmationViewModel from the payment details and
 * confirmation number, injecting everything else.
 */
package com.welronor.mysynchrony.makepayment

import dagger.assisted.AssistedFactory

@AssistedFactory
interface PaymentConfirmationViewModelV2Factory {
    fun create(
        paymentConfirmationDetails: MakePaymentInfo,
        paymentConfirmationNumber: String
    ): PaymentConfirmationViewModel
}
