/*
 * Dagger assisted factory building a ReviewAutopayViewModel from an AutopayInfo supplied at
 * creation.
 */
package com.welronor.mysynchrony.makepayment.autopay

import dagger.assisted.AssistedFactory

@AssistedFactory
interface ReviewAutopayAssistedViewModelFactory {
    fun create(autopayInfo: AutopayInfo): ReviewAutopayViewModel
}
