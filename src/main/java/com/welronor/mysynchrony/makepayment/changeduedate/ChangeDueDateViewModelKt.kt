/*
 * Copies the three fields of a successful due-date update. Call it only once
 * dueDateConfirmationState is Success, or the cast throws ClassCastException.
 */
package com.welronor.mysynchrony.makepayment.changeduedate

import com.welronor.mysynchrony.domain.changeduedate.UpdateDueDateDetails
import com.welronor.mysynchrony.utils.ServiceState

fun ChangeDueDateViewModel.UiState.toUpdateDueDateDetails() = UpdateDueDateDetails(
    newDueDate = (dueDateConfirmationState as ServiceState.Success).data.newDueDate,
    currentDueDate = dueDateConfirmationState.data.currentDueDate,
    promosExtended = dueDateConfirmationState.data.promosExtended
)
