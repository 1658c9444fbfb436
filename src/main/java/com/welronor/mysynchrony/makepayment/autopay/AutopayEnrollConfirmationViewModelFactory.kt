/*
 * Lets callers pass AutopayInfo at runtime while Dagger supplies the view model's other
 * dependencies.
 */
package com.welronor.mysynchrony.makepayment.autopay

import dagger.assisted.AssistedFactory

@AssistedFactory
interface AutopayEnrollConfirmationViewModelFactory {
    fun create(
        autopayInfo: AutopayInfo
    ): AutopayEnrollConfirmationViewModel
}
