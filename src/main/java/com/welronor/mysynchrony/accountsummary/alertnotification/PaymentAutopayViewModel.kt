package com.welronor.mysynchrony.accountsummary.alertnotification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.data.AlertsRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.Alert
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.Session

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Screen for one payment alert, posted or reminder depending on isPaymentPosted; the other kind's
 * fields are left untouched.
 */
class PaymentAutopayViewModel @AssistedInject constructor(
    private val session: Session,
    private val alertsRepository: AlertsRepository,
    @Assisted private val isPaymentPosted: Boolean,
    @Assisted private var alertData: List<Alert>?,
) : ViewModel() {

    /**
     * Read on every access and throws IllegalStateException with no selected account, including
     * during construction because the initial state reads it.
     */
    private val account: Account
        get() = checkNotNull(session.getSelectedAccount())

    /**
     * Starts with no user choices, so the push and option values fall back to what alertData
     * holds.
     */
    private val _uiState = MutableStateFlow(
        PaymentAutoPayState(
            isPaymentPosted = isPaymentPosted,
            alertData = alertData,
            account = account,
        )
    )
    val uiState: StateFlow<PaymentAutoPayState> = _uiState.asStateFlow()

    val titleResId: Int
        get() = if (isPaymentPosted) R.string.payment_posted else R.string.payment_reminder

    fun setPushChecked(isChecked: Boolean) {
        _uiState.update { it.copy(isPushChecked = isChecked) }
    }

    fun setSelectedOption(option: RadioOption?) {
        _uiState.update { it.copy(selectedOption = option) }
    }

    fun onAction(action: Action) {
        when (action) {
            Action.DueInClick -> _uiState.update { it.copy(dueInSheetState = SheetState.Shown) }
            Action.DueInSheetDismissed -> _uiState.update { it.copy(dueInSheetState = SheetState.Hidden) }
        }
    }

    fun hideAlertPreferenceErrorSheet() {
        _uiState.update { it.copy(alertPreferenceErrorSheetState = SheetState.Hidden) }
    }

    fun modifyAlerts() {
        // With null alertData nothing is sent and the state does not change.
        val data = alertData ?: return
        val lowerCasePreferences = data.map { alert ->
            when {
                // Only the alert matching this screen's mode takes the push toggle; every id is
                // lowercased before sending.
                isPaymentPosted && alert.id == "PAYMENT_POSTED" -> {
                    alert.copy(
                        id = alert.id.lowercase(),
                        isEnrolled = _uiState.value.isPushEnabled,
                    )
                }

                !isPaymentPosted && alert.id == "PAYMENT_REMINDER" && alert.attribute?.name == "reminderDueDays" -> {
                    val option = _uiState.value.effectiveOption
                    // Turns the label back into a bare value, e.g. "7 Days" becomes "7"; with no
                    // option the value becomes null.
                    val daysValue = option?.name?.substringBefore(" Days")
                    alert.copy(
                        id = alert.id.lowercase(),
                        isEnrolled = _uiState.value.isPushEnabled,
                        attribute = alert.attribute?.copy(value = daysValue),
                    )
                }

                // Dropping the attribute makes toPreference send an empty attribute list for this
                // alert.
                alert.id == "PURCHASE_EXCEEDS" -> {
                    alert.copy(
                        id = alert.id.lowercase(),
                        attribute = null,
                    )
                }

                else -> {
                    alert.copy(id = alert.id.lowercase())
                }
            }
        }.map(Alert::toPreference)
        viewModelScope.launch {
            // Set before the request so isLoading stays true while it is awaited.
            _uiState.update { it.copy(alertPreferenceServiceState = ServiceState.Loading) }
            val result = alertsRepository.updateAlertPreferences(
                accountId = account.accountId,
                idType = account.idType,
                lowerCasePreferences,
            )
            result.fold(
                onSuccess = {
                    _uiState.update { it.copy(alertPreferenceServiceState = ServiceState.Success(Unit)) }
                },
                onFailure = { err ->
                    _uiState.update {
                        // A failure also opens the error sheet, which stays open until
                        // hideAlertPreferenceErrorSheet is called.
                        it.copy(
                            alertPreferenceServiceState = ServiceState.Error(err),
                            alertPreferenceErrorSheetState = SheetState.Shown
                        )
                    }
                }
            )
        }
    }

    data class PaymentAutoPayState(
        val isPaymentPosted: Boolean = false,
        val dueInSheetState: SheetState = SheetState.Hidden,
        private val selectedOption: RadioOption? = null,
        private val alertData: List<Alert>?,
        private val isPushChecked: Boolean? = null,
        val alertPreferenceServiceState: ServiceState<Unit> = ServiceState.NotStarted,
        val alertPreferenceErrorSheetState: SheetState = SheetState.Hidden,
        val account: Account,
    ) {
        /**
         * A null isPushChecked means the toggle was never touched, so stored enrollment applies.
         */
        val isPushEnabled: Boolean
            get() = isPushChecked ?: isPaymentAlertEnrolled()

        val effectiveOption: RadioOption?
            get() = selectedOption ?: findReminderOption()

        val hasUnsavedChanges: Boolean
            get() {
                val pushChanged = isPushChecked != null && isPushChecked != isPaymentAlertEnrolled()
                val optionChanged =
                    selectedOption != null && selectedOption != findReminderOption()
                // The posted screen has no reminder option, so only the push toggle counts there.
                return if (isPaymentPosted) pushChanged
                else pushChanged || optionChanged
            }

        val isLoading: Boolean
            get() = alertPreferenceServiceState is ServiceState.Loading

        private fun isPaymentAlertEnrolled(): Boolean {
            val data = alertData ?: return false
            return data.find {
                it.id == if (isPaymentPosted) "PAYMENT_POSTED" else "PAYMENT_REMINDER"
            }?.isEnrolled == true
        }

        /**
         * Builds the "value Days" label that modifyAlerts strips back, e.g. "7" becomes "7 Days".
         */
        private fun findReminderOption(): RadioOption? {
            val data = alertData ?: return null
            return data.find {
                it.id == "PAYMENT_REMINDER" && it.attribute?.name == "reminderDueDays"
            }?.attribute?.value?.let { RadioOption("$it Days") }
        }
    }

    sealed class SheetState {
        data object Shown : SheetState()
        data object Hidden : SheetState()

        companion object
    }

    sealed class Action {
        data object DueInClick : Action()
        data object DueInSheetDismissed : Action()
    }
}
