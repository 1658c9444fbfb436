/*
 * Dagger generates this factory. Callers pass the update details and get a view model with the
 * session already injected.
 */
package com.welronor.mysynchrony.makepayment.changeduedate

import com.welronor.mysynchrony.domain.changeduedate.UpdateDueDateDetails
import dagger.assisted.AssistedFactory

@AssistedFactory
interface ChangeDueDateConfirmationViewModelFactory {
    fun create(updateDueDateDetails: UpdateDueDateDetails): ChangeDueDateConfirmationViewModel
}
