/*
 * Dagger generates this factory. It supplies the session and repository, while callers pass the
 * mode and alert list.
 */
package com.welronor.mysynchrony.accountsummary.alertnotification

import com.welronor.mysynchrony.domain.Alert

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface PaymentAutopayViewModelFactory {
    fun create(
        @Assisted isPaymentPosted: Boolean,
        @Assisted alertData: List<Alert>?
    ): PaymentAutopayViewModel
}
