/*
 * Keeps the due-date update details for the confirmation screen in a read-only state flow. The
 * details come from the assisted factory at creation, and the session comes from injection.
 */
package com.welronor.mysynchrony.makepayment.changeduedate

import androidx.lifecycle.ViewModel
import com.welronor.mysynchrony.domain.changeduedate.UpdateDueDateDetails
import com.welronor.mysynchrony.utils.Session
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChangeDueDateConfirmationViewModel @AssistedInject constructor(
    session: Session,
    @Assisted updateDueDateDetails: UpdateDueDateDetails
) : ViewModel() {
    /**
     * Creating the view model throws IllegalStateException if the session has no selected account.
     */
    private val account = checkNotNull(session.getSelectedAccount())
    private val uiStateFlow = MutableStateFlow(UiState(updateDueDateDetails))

    data class UiState(val updateDueDateDetails: UpdateDueDateDetails)

    val uiState: StateFlow<UiState> = uiStateFlow.asStateFlow()
}
