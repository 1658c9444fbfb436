/*
 * Drives the screen for managing an existing autopay enrollment on the session's selected account.
 * The constructor reads that account and its enrollment and fails fast if either is missing. All
 * screen data lives in one immutable UiState held in a MutableStateFlow and exposed read-only. The
 * UI sends Action values to onAction, which swaps modal states, raises one-shot navigation flags
 * or launches the cancel request. On init, payment accounts are loaded so the displayed payment
 * method can be replaced by the fresh matching entry.
 */
package com.welronor.mysynchrony.makepayment.autopay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.data.AccountRepository
import com.welronor.mysynchrony.data.PaymentAccountRepository
import com.welronor.mysynchrony.data.PaymentRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.AutoPay
import com.welronor.mysynchrony.domain.PaymentMethod
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.formatMonthDayYear
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
internal class ManageAutopayViewModel @Inject constructor(
    private val session: Session,
    private val accountRepository: AccountRepository,
    private val paymentRepository: PaymentRepository,
    private val paymentAccountRepository: PaymentAccountRepository,
    private val resourceProvider: ResourceProvider,
    private val analyticsHelper: AnalyticsHelper,
    private val featureStore: FeatureStore,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException during construction, so this ViewModel can only be
     * built while the session has a selected account.
     */
    val account: Account = checkNotNull(session.getSelectedAccount())
    /**
     * Construction also throws unless account.autoPay is non-null and its enrolled value is
     * non-null, so every later read of the enrollment can assume it exists.
     */
    private val enrollment: AutoPay.EnrollmentStatus.Enrolled =
        checkNotNull(account.autoPay?.enrolled)
    /**
     * The first state shows the payment method stored in the enrollment, until
     * updatePaymentMethods swaps in the loaded entry.
     */
    private val uiStateFlow = MutableStateFlow(
        UiState(
            account = account,
            enrollmentDetails = enrollment,
            resourceProvider = resourceProvider,
            paymentMethod = enrollment.paymentMethod
        )
    )
    val state: StateFlow<UiState> = uiStateFlow.asStateFlow()

    init {
        // The init block runs after the property initializers above, so uiStateFlow already exists
        // when the load starts.
        loadPaymentMethods()
    }

    fun onAction(action: Action) {
        when (action) {
            Action.OnEditClick -> onEditClick()
            // CancelAutopay() uses its default content, so the sheet opens on the confirm step.
            Action.CancelAutopayClick -> {
                uiStateFlow.update {
                    it.copy(
                        modalState = ModalState.CancelAutopay()
                    )
                }
            }

            Action.CancelAutopayConfirmClick -> cancelAutopay()
            Action.CancelSuccessPromptDismissed -> hideModalAndNavigateBack()
            Action.CancelErrorConfirmClick -> hideModalAndCloseFlow()
            // Dismissing the sheet while it shows the success content counts as acknowledging it
            // and navigates back. Dismissing it in any other state only hides it.
            Action.SheetDismissed -> {
                val modalState = uiStateFlow.value.modalState
                if (modalState is ModalState.CancelAutopay &&
                    modalState.currentContent is ModalState.CancelAutopay.Content.CancelAutopaySuccess
                ) {
                    hideModalAndNavigateBack()
                } else {
                    uiStateFlow.update {
                        it.copy(modalState = ModalState.Hidden)
                    }
                }
            }
            // shouldNavigateToEditFlow stays true until the UI sends this action, so the UI must
            // reset it after it handles the navigation.
            Action.ResetEditFlowCheck -> {
                uiStateFlow.update {
                    it.copy(shouldNavigateToEditFlow = false)
                }
            }
        }
    }

    private fun onEditClick() {
        // The branches are checked in order, so if autopay is both unavailable and not eligible,
        // the UnableToLoad error wins. Each error branch logs the same text that its modal
        // displays.
        when {
            uiStateFlow.value.isAutopayUnavailable() -> {
                with(AutoPayAnalytics) { analyticsHelper.trackUnableToLoadModifyError(resourceProvider.getString(R.string.autopay_edit_error_modal_content)) }
                uiStateFlow.update {
                    it.copy(
                        modalState = ModalState.EditAutoPayError(
                            ManageAutopayError.UnableToLoad
                        )
                    )
                }
            }

            uiStateFlow.value.isSuccessNotEligible() -> {
                with(AutoPayAnalytics) { analyticsHelper.trackModifyNotAccessibleError(resourceProvider.getString(R.string.autopay_edit_not_eligible_modal_description)) }
                uiStateFlow.update {
                    it.copy(
                        modalState = ModalState.EditAutoPayError(
                            ManageAutopayError.NotAccessible
                        )
                    )
                }
            }

            else -> {
                uiStateFlow.update {
                    it.copy(shouldNavigateToEditFlow = true)
                }
            }
        }
    }

    private fun cancelAutopay() {
        // Loading is set before the coroutine starts, so isLoading() turns true at once and stays
        // true until the request resolves.
        uiStateFlow.update { it.copy(cancelAutopayState = ServiceState.Loading) }

        viewModelScope.launch {
            paymentRepository.cancelAutopay(account.accountId, account.idType)
                .onSuccess {
                    uiStateFlow.update {
                        it.copy(
                            modalState = ModalState.CancelAutopay(
                                ModalState.CancelAutopay.Content.CancelAutopaySuccess(
                                    description = if (featureStore.isFeatureEnabled(Feature.AUTOPAY_EMAIL_CONFIRMATION)) {
                                        resourceProvider.getString(R.string.autopay_cancel_email_update)
                                    } else {
                                        resourceProvider.getString(R.string.autopay_cancel_no_email_update)
                                    }
                                )
                            ),
                            cancelAutopayState = ServiceState.Success(Unit)
                        )
                    }
                    // Marks the cached account as UnEnrolled in the session so other readers see
                    // the cancellation. account.autoPay was non-null when the constructor's check
                    // passed.
                    session.setAutoPay(
                        account.accountId, account.autoPay!!.copy(
                            enrollmentStatus = AutoPay.EnrollmentStatus.UnEnrolled
                        )
                    )
                }
                .onFailure {
                    // it.message can be null, in which case the literal text "null" is tracked.
                    with(AutoPayAnalytics) { analyticsHelper.trackCancelAutoPayError(it.message.toString()) }
                    uiStateFlow.update { state ->
                        state.copy(
                            modalState = ModalState.CancelAutopay(ModalState.CancelAutopay.Content.CancelAutopayError),
                            cancelAutopayState = ServiceState.Error(it)
                        )
                    }
                }
        }
    }

    private fun hideModalAndCloseFlow() {
        uiStateFlow.update { it.copy(modalState = ModalState.Hidden, shouldCloseAutopayFlow = true) }
    }

    private fun hideModalAndNavigateBack() {
        uiStateFlow.update { it.copy(modalState = ModalState.Hidden, shouldNavigateBack = true) }
    }

    /**
     * onComplete defaults to a no-op, and the init call uses that default. On success,
     * paymentMethodsServiceState is updated first, then the callback runs, then paymentMethod is
     * refreshed.
     */
    private fun loadPaymentMethods(onComplete: (ServiceState<List<PaymentMethod>>) -> Unit = {}) {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(paymentMethodsServiceState = ServiceState.Loading) }

            paymentAccountRepository.getPaymentAccounts(account.accountId, account.idType)
                .onSuccess { paymentMethods ->
                    uiStateFlow.update {
                        it.copy(paymentMethodsServiceState = ServiceState.Success(paymentMethods))
                    }
                    onComplete(ServiceState.Success(paymentMethods))
                    updatePaymentMethods(paymentMethods)
                }
                .onFailure {
                    uiStateFlow.update { state ->
                        state.copy(paymentMethodsServiceState = ServiceState.Error(it))
                    }
                    onComplete(ServiceState.Error(it))
                }
        }
    }

    // Prefer the freshly loaded entry matching the enrolled method, falling back to the enrolled one.
    private fun updatePaymentMethods(paymentMethods: List<PaymentMethod>) {
        // If the status is not Enrolled, paymentMethod keeps its current value. For example, with
        // enrolled id 7 and a loaded list [3, 7], the loaded 7 is used. With an empty list, the
        // enrolled entry stays.
        val enrollmentStatus = account.autoPay?.enrollmentStatus
        if (enrollmentStatus is AutoPay.EnrollmentStatus.Enrolled) {
            uiStateFlow.update { state ->
                val paymentMethod = paymentMethods
                    .firstOrNull { it.id == enrollmentStatus.paymentMethod.id }
                    ?: enrollmentStatus.paymentMethod
                state.copy(paymentMethod = paymentMethod)
            }
        }
    }

    /**
     * Each copy recomputes the derived vals below from enrollmentDetails. resourceProvider is
     * carried along so the frequency label can be built inside the state.
     */
    data class UiState(
        val account: Account,
        val enrollmentDetails: AutoPay.EnrollmentStatus.Enrolled,
        val resourceProvider: ResourceProvider,
        val modalState: ModalState = ModalState.Hidden,
        val cancelAutopayState: ServiceState<Unit> = ServiceState.NotStarted,
        val shouldNavigateBack: Boolean = false,
        val shouldCloseAutopayFlow: Boolean = false,
        val shouldNavigateToEditFlow: Boolean = false,
        val paymentMethodsServiceState: ServiceState<List<PaymentMethod>> = ServiceState.NotStarted,
        val paymentMethod: PaymentMethod,
    ) {

        /**
         * formattedStartDate and formattedNextDate are both built from nextDueDate, so they hold
         * the same text.
         */
        val formattedStartDate: String =
            enrollmentDetails.nextDueDate.formatMonthDayYear()

        val formattedNextDate: String = enrollmentDetails.nextDueDate.formatMonthDayYear()
        val paymentFrequencyLabel: String = enrollmentDetails.amount.toDisplayString(resourceProvider)

        /**
         * Autopay counts as unavailable if the eligibility check ended in Error or if the
         * formatted date came out empty.
         */
        fun isAutopayUnavailable(): Boolean {
            return account.autoPay?.autopayEligibilityState == AutoPay.AutopayEligibilityState.Error ||
                    formattedStartDate.isEmpty()
        }
        /**
         * A null successEligibility or a null eligibleToModify gives false, so only an explicit
         * false blocks editing.
         */
        fun isSuccessNotEligible() = account.autoPay?.successEligibility?.eligibleToModify == false
        /**
         * True while either the cancel request or the payment-account load is in flight.
         */
        fun isLoading(): Boolean {
            return cancelAutopayState is ServiceState.Loading ||
                    paymentMethodsServiceState is ServiceState.Loading
        }
    }

    /**
     * Hidden means no sheet is shown. CancelAutopay steps through confirm, success and error
     * content in the same sheet. EditAutoPayError holds the reason editing was refused.
     */
    sealed class ModalState {
        data object Hidden : ModalState()
        data class CancelAutopay(val currentContent: Content = Content.CancelAutopayConfirm) : ModalState() {
            sealed class Content {
                data object CancelAutopayConfirm : Content()
                data class CancelAutopaySuccess(val description: String) : Content()
                data object CancelAutopayError : Content()
            }
        }

        data class EditAutoPayError(
            val manageAutopayError: ManageAutopayError,
        ) : ModalState()
    }

    /**
     * Every UI event reaches onAction as one of these objects. None of them carries data, so the
     * handler decides everything from the current state.
     */
    sealed class Action {
        data object SheetDismissed : Action()
        data object OnEditClick : Action()
        data object CancelSuccessPromptDismissed : Action()
        data object CancelErrorConfirmClick : Action()
        data object ResetEditFlowCheck: Action()
        data object CancelAutopayConfirmClick : Action()
        data object CancelAutopayClick : Action()
    }
}
