/*
 * Drives the change-due-date screen. On creation it requests the selected account's eligible due
 * days. It then records the day the user picks and submits that day as the new due day. Both
 * requests run in viewModelScope and publish their progress into one UiState StateFlow. The picked
 * day lives in a separate flow that the submit step reads. The session must hold a selected
 * account before construction.
 */
package com.welronor.mysynchrony.makepayment.changeduedate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.data.PaymentRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.changeduedate.ChangeDueDateDetails
import com.welronor.mysynchrony.domain.changeduedate.UpdateDueDateDetails
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.Session
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Manages UI State, business logic, and calling other layers
 */
class ChangeDueDateViewModel @Inject constructor(
    private val session: Session,
    private val paymentRepository: PaymentRepository
) : ViewModel() {

    /**
     * Starts at 0, meaning no day is picked yet; changeDueDate sends whatever value is here, and
     * only selectDay changes it.
     */
    private val _selectedDayFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    val selectedDayFlow: StateFlow<Int> = _selectedDayFlow.asStateFlow()

    /**
     * Reads the account getter during construction, so a missing selected account throws
     * IllegalStateException here, before the init block runs.
     */
    private val _state: MutableStateFlow<UiState> = MutableStateFlow(
        UiState(account = account)
    )
    val state: StateFlow<UiState> = _state.asStateFlow()

    /**
     * Runs after _state is initialized, which the loading call needs because it updates _state.
     */
    init {
        loadEligiblePaymentDays()
    }

    /**
     * Has no backing field: each read asks the session again, so every request uses whichever
     * account is selected at that moment.
     */
    val account: Account
        get() = checkNotNull(session.getSelectedAccount())

    /**
     * Moves dueDateDetailsState through Loading to Success or Error; calling it again repeats the
     * whole load.
     */
    fun loadEligiblePaymentDays() {
        viewModelScope.launch {
            _state.update { it.copy(dueDateDetailsState = LoadEligibleDaysServiceState.Loading) }
            paymentRepository.fetchChangeDueDateDetails(account.accountId, account.idType)
                .onSuccess { details ->
                    // Fall back to the day of the account's current due date when none is returned
                    (details.currentDueDay ?: account.paymentInfo.nextDueDate?.dayOfMonth)?.let { dueDay ->
                        _state.update {
                            // Example: if the response has currentDueDay null and the account's
                            // nextDueDate falls on the 21st, Success carries the response's
                            // eligible days with a current day of 21.
                            it.copy(
                                dueDateDetailsState =
                                LoadEligibleDaysServiceState.Success(
                                    ChangeDueDateDetails(
                                        details.eligibleDays,
                                        dueDay
                                    )
                                )
                            )
                        }
                    } ?: _state.update {
                        // Reached only when neither the response nor the account's next due date
                        // supplies a day.
                        it.copy(
                            dueDateDetailsState =
                            LoadEligibleDaysServiceState.Error(
                                ChangeDueDateError.UNSPECIFIED
                            )
                        )
                    }
                }
                .onFailure {
                    // The failure's message is read as the name of a ChangeDueDateError constant;
                    // a null message maps to UNSPECIFIED.
                    val errorCode =
                        it.message?.let { errorCode -> ChangeDueDateError.valueOf(errorCode) }
                            ?: ChangeDueDateError.UNSPECIFIED
                    _state.update { state ->
                        state.copy(
                            dueDateDetailsState = LoadEligibleDaysServiceState.Error(
                                errorCode
                            )
                        )
                    }
                }
        }
    }

    /**
     * The first pick enables the button, and nothing in this class disables it again.
     */
    fun selectDay(day: Int) {
        _selectedDayFlow.value = day
        _state.update { it.copy(isButtonEnabled = true) }
    }

    fun setConfirmationSheetVisible(show: Boolean) {
        _state.update { it.copy(showConfirmationSheet = show) }
    }

    /**
     * Sends the picked day as a decimal string, for example 15 becomes "15", and tracks the call
     * in dueDateConfirmationState, which is kept separate from the eligible-days state.
     */
    fun changeDueDate() {
        viewModelScope.launch {
            _state.update {
                it.copy(
                    dueDateConfirmationState = ServiceState.Loading
                )
            }
            paymentRepository.updateDueDate(
                account.accountId,
                account.idType,
                selectedDayFlow.value.toString()
            )
                .onSuccess { updateDetails ->
                    _state.update {
                        it.copy(
                            dueDateConfirmationState = ServiceState.Success(updateDetails)
                        )
                    }
                }.onFailure { error ->
                    _state.update {
                        it.copy(
                            dueDateConfirmationState = ServiceState.Error(throwable = error)
                        )
                    }
                }
        }
    }

    /**
     * NotStarted appears only as the UiState default, because init switches the state to Loading
     * straight away.
     */
    sealed class LoadEligibleDaysServiceState {
        data object Loading : LoadEligibleDaysServiceState()
        data object NotStarted : LoadEligibleDaysServiceState()

        data class Success(val data: ChangeDueDateDetails) : LoadEligibleDaysServiceState()

        data class Error(val changeDueDateApiError: ChangeDueDateError) : LoadEligibleDaysServiceState()
    }

    data class UiState(
        val dueDateDetailsState: LoadEligibleDaysServiceState = LoadEligibleDaysServiceState.NotStarted,
        val dueDateConfirmationState: ServiceState<UpdateDueDateDetails> = ServiceState.NotStarted,
        val showConfirmationSheet: Boolean = false,
        val isButtonEnabled: Boolean = false,
        val account: Account
    ) {
        /**
         * True while either request is in flight, so one flag covers both the initial load and the
         * submit.
         */
        val isLoading: Boolean
            get() =
                dueDateDetailsState is LoadEligibleDaysServiceState.Loading
                        || dueDateConfirmationState is ServiceState.Loading

    }
}
