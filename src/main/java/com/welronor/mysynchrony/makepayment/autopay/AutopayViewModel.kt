/*
 * Drives an autopay enrollment or edit screen for the account selected in the session. The UI
 * sends events through dispatch, which routes them to private handlers, and each handler writes a
 * new UiState into one MutableStateFlow. The modal in view is held in modalState, and the amount
 * and payment-method sheets get child view models built when they open. Payment methods come from
 * the repository at startup, after a method is added, and on retry, and the fetch result is stored
 * in UiState. The session must hold a selected account before construction, and startEditing
 * switches to edit mode using the enrolled autopay values.
 */
package com.welronor.mysynchrony.makepayment.autopay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.data.PaymentAccountRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.AutoPay
import com.welronor.mysynchrony.domain.Money
import com.welronor.mysynchrony.domain.PaymentMethod
import com.welronor.mysynchrony.makepayment.AmountOption
import com.welronor.mysynchrony.makepayment.PaymentAmountViewModel
import com.welronor.mysynchrony.makepayment.PaymentDetailItem
import com.welronor.mysynchrony.makepayment.PaymentMethodsViewModel
import com.welronor.mysynchrony.makepayment.PaymentModalState
import com.welronor.mysynchrony.makepayment.ValidationRule
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.formatWithOrdinal
import com.welronor.mysynchrony.utils.formatMonthDayYear
import com.welronor.mysynchrony.utils.isNotNullOrEmpty
import com.welronor.mysynchrony.utils.withoutElement
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The session, repository, resource provider and analytics helper are also handed to the child
 * view models built in onSelectAmountClick and onSelectPaymentMethodClick.
 */
class AutopayViewModel @Inject constructor(
    private val session: Session,
    private val paymentAccountRepository: PaymentAccountRepository,
    private val resourceProvider: ResourceProvider,
    private val analyticsHelper: AnalyticsHelper,
) : ViewModel() {
    /**
     * Built during construction, so requireAccount throws IllegalStateException here when the
     * session has no selected account, and the view model cannot be created without one.
     */
    private val mutableState = MutableStateFlow(UiState(resourceProvider = resourceProvider, account = requireAccount()))
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * Reads the session on every call, so later calls can see a different account from the one
     * captured in UiState.account.
     */
    private fun requireAccount(): Account = checkNotNull(session.getSelectedAccount())

    /**
     * Immutable snapshot that is replaced only through copy inside update. The private
     * resourceProvider is still a constructor property, so copy carries it along and equals
     * compares it.
     */
    data class UiState(
        private val resourceProvider: ResourceProvider,
        val account: Account,
        val isEditing: Boolean = false,
        val selectedPaymentAmount: AutopayAmount? = null,
        val selectedPaymentMethod: PaymentMethod? = null,
        val modalState: PaymentModalState = PaymentModalState.Hidden,
        val paymentMethodsServiceState: ServiceState<List<PaymentMethod>> = ServiceState.NotStarted,
    ) {

        // The elvis fallback belongs only to the else branch. When editing, a missing enrolled
        // nextDueDate throws. When not editing, a missing effectiveDueDate shows the "empty" date
        // string.
        fun buildPaymentDateItem() = PaymentDetailItem(
            title = resourceProvider.getString(R.string.autopay_payment_date_label),
            defaultValue = "",
            actualValue = if (isEditing) checkNotNull(account.autoPay?.enrolled?.nextDueDate).formatWithOrdinal()
            else account.autoPay?.successEligibility?.effectiveDueDate?.formatWithOrdinal()
                ?: resourceProvider.getString(R.string.autopay_payment_date_empty)
        )

        // Both branches wrap the formatted result in checkNotNull, so this throws
        // IllegalStateException whenever the formatter yields null for the chosen date.
        fun buildDueDateItem() = PaymentDetailItem(
            title = resourceProvider.getString(R.string.dash_current_due),
            defaultValue = "",
            actualValue = if (isEditing) checkNotNull(account.autoPay?.enrolled?.nextDueDate.formatMonthDayYear())
            else checkNotNull(account.autoPay?.successEligibility?.effectiveDueDate.formatMonthDayYear())
        )

        // actualValue stays null until an amount is chosen, and defaultValue supplies the
        // empty-state text alongside it.
        fun buildAmountItem() = PaymentDetailItem(
            title = resourceProvider.getString(R.string.amount_label),
            actualValue = selectedPaymentAmount?.toDisplayString(resourceProvider),
            defaultValue = resourceProvider.getString(R.string.payment_amount_empty),
        )

        fun buildPaymentMethodItem() = PaymentDetailItem(
            title = resourceProvider.getString(R.string.payment_method_label),
            actualValue = selectedPaymentMethod?.displayName,
            defaultValue = resourceProvider.getString(R.string.select_payment_method_title),
        )

        val isPaymentMethodsLoading: Boolean
            get() = paymentMethodsServiceState is ServiceState.Loading

        // Runs buildDueDateItem, so any exception thrown there comes out of this getter. A false
        // result can only come from an empty formatted string.
        val isDueDateValid: Boolean
            get() = buildDueDateItem().actualValue.isNotNullOrEmpty()

        // Needs only a method and an amount. Neither the due date nor the editing flag is checked.
        val isReadyToSubmit: Boolean
            get() = selectedPaymentMethod != null &&
                selectedPaymentAmount != null
    }

    /**
     * Every UI event enters through dispatch as one of these. Object cases carry no data, and
     * class cases carry the chosen option, the method, or the new account id.
     */
    sealed class Action {
        data object SelectPaymentMethodClick : Action()
        data class AmountOptionSelected(val amountOption: AmountOption) : Action()
        data class PaymentMethodSelected(val paymentMethod: PaymentMethod) : Action()
        data class PaymentMethodRemoved(val removedPaymentMethod: PaymentMethod) : Action()
        data object SheetDismissed : Action()
        data object AddPaymentMethodClicked : Action()
        data object AddPaymentMethodClosed : Action()
        data object SelectAmountClick : Action()
        data class PaymentMethodAdded(val accountId: String) : Action()
        data object RetryPaymentMethodsLoadClick : Action()
        data object PaymentMethodsFetchErrorDismissed : Action()
        data object NextButtonClick : Action()
    }

    /**
     * Property initializers and init blocks run in declaration order, so mutableState already
     * exists when the first load starts.
     */
    init {
        loadPaymentMethods()
    }

    /**
     * Prefers the fetched list's instance with the enrolled method's id, so the selection matches
     * entries that are later compared with ==. It falls back to the enrolled object when the id is
     * missing, and it leaves the selection alone for accounts that are not enrolled.
     */
    private fun selectEnrolledMethod(paymentMethods: List<PaymentMethod>) {
        val enrolled = requireAccount().autoPay?.enrollmentStatus
        if (enrolled is AutoPay.EnrollmentStatus.Enrolled) {
            mutableState.update {
                it.copy(selectedPaymentMethod = paymentMethods.find {
                    pm ->
                    pm.id == enrolled.paymentMethod.id } ?: enrolled.paymentMethod)
            }
        }
    }

    /**
     * Builds the amount sheet's options: statement balance, minimum due, and other, with
     * isSelected following selectedAmount's type.
     */
    private fun buildAmountOptions(selectedAmount: AutopayAmount?) = listOf(
        AmountOption.Fixed(
            title = resourceProvider.getString(R.string.statement_balance_title),
            isSelected = selectedAmount is AutopayAmount.StatementBalance,
            amountData = AutopayAmount.StatementBalance,
            subtitle = resourceProvider.getString(R.string.update_autopay_statement_subtitle)
        ),
        AmountOption.Fixed(
            title = resourceProvider.getString(R.string.autopay_minimum_due_option_label),
            isSelected = selectedAmount is AutopayAmount.MinimumDue,
            amountData = AutopayAmount.MinimumDue,
            subtitle = resourceProvider.getString(R.string.update_autopay_minimumDue_subtitle)
        ),
        AmountOption.Other(
            title = if (selectedAmount is AutopayAmount.Other) {
                // When a custom amount is already chosen, its toString becomes the title and the
                // "other" label moves to the subtitle. Otherwise the label is the title and the
                // subtitle is null.
                selectedAmount.amount.toString()
            } else {
                resourceProvider.getString(R.string.autopay_other_option_label)
            },
            subtitle = when (selectedAmount) {
                is AutopayAmount.Other -> resourceProvider.getString(R.string.autopay_other_option_label)
                else -> null
            },
            isSelected = selectedAmount is AutopayAmount.Other,
            amountData = AutopayAmount.Other((selectedAmount as? AutopayAmount.Other)?.amount ?: Money("0.00")),
            amount = if (selectedAmount is AutopayAmount.Other) selectedAmount.amount else Money("0.00")
        )
    )

    /**
     * Loads the payment methods and records the outcome in paymentMethodsServiceState. On success
     * the order of steps is fixed: store the list, select the newly added method, run onComplete,
     * then apply the enrolled selection.
     */
    private fun loadPaymentMethods(
        selectedPaymentMethodId: String? = null,
        onComplete: (ServiceState<List<PaymentMethod>>) -> Unit = {}
    ) {
        viewModelScope.launch {
            // Set inside the coroutine, so isPaymentMethodsLoading turns true only once the launch
            // runs and stays true until a result arrives.
            mutableState.update { it.copy(paymentMethodsServiceState = ServiceState.Loading) }

            val account: Account = requireAccount()

            paymentAccountRepository.getPaymentAccounts(
                accountId = account.accountId,
                accountIdType = account.idType
            ).onSuccess {
                mutableState.update { state ->
                    state.copy(paymentMethodsServiceState = ServiceState.Success(it))
                }

                if (selectedPaymentMethodId != null) {
                    // Goes through dispatch, so the selection also schedules hideSheetDelayed. An
                    // id not found in the list selects nothing.
                    it.find { account -> account.id == selectedPaymentMethodId }?.let { account ->
                        dispatch(Action.PaymentMethodSelected(account))
                    }
                }
                onComplete(ServiceState.Success(it))
                // Runs after onComplete and after the selection made just above. For an enrolled
                // account, the enrolled method ends up selected unless a newly added method was
                // selected above. The retry sheet built in onComplete still sees the earlier
                // selection.
                if (selectedPaymentMethodId == null || it.none { pm -> pm.id == selectedPaymentMethodId }) {
                    selectEnrolledMethod(it)
                }
            }.onFailure {
                // On failure the current selection is kept, and only the service state and the
                // callback change.
                mutableState.update { state ->
                    state.copy(paymentMethodsServiceState = ServiceState.Error(it))
                }
                onComplete(ServiceState.Error(it))
            }
        }
    }

    private fun onAmountOptionSelected(amountOption: AmountOption) {
        // Throws ClassCastException if the option carries amountData of another type.
        var amountData = amountOption.amountData as AutopayAmount

        // The "other" amount has different selected and data values.
        if (amountData is AutopayAmount.Other) {
            // The entered value is taken from the option's amount field. For example, data
            // Other(0.00) from an option whose amount is 40.00 is stored as Other(40.00).
            amountData =
                amountData.copy(amount = checkNotNull(amountOption as? AmountOption.Other).amount)
        }

        mutableState.update { it.copy(selectedPaymentAmount = amountData) }
        hideSheetDelayed()
    }

    private fun onPaymentMethodRemoved(removedPaymentMethod: PaymentMethod) {
        // Needs a loaded list. In Loading, Error or NotStarted, checkNotNull throws
        // IllegalStateException.
        val paymentMethods = checkNotNull(
            mutableState.value.paymentMethodsServiceState as? ServiceState.Success<List<PaymentMethod>>
        ).data

        mutableState.update { state ->
            state.copy(
                selectedPaymentMethod = if (removedPaymentMethod == state.selectedPaymentMethod) {
                    null
                } else {
                    state.selectedPaymentMethod
                },
                paymentMethodsServiceState = ServiceState.Success(
                    paymentMethods.withoutElement(removedPaymentMethod)
                )
            )
        }
    }

    private fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        mutableState.update { it.copy(selectedPaymentMethod = paymentMethod) }
        hideSheetDelayed()
    }

    private fun onSelectAmountClick() {
        // The option list is built twice: once to find the preselected option with ==, and once
        // for the sheet itself.
        val currentAmountOptions = buildAmountOptions(mutableState.value.selectedPaymentAmount)
        val modalPaymentAmountViewModel = PaymentAmountViewModel(
            session = session,
            amountOptions = buildAmountOptions(mutableState.value.selectedPaymentAmount),
            requireSelectionConfirmation = true,
            otherAmountSubtext = resourceProvider.getString(R.string.payment_other_amount_subtext),
            selectedAmountOption = currentAmountOptions
                .firstOrNull { it.amountData == mutableState.value.selectedPaymentAmount },
            validationRules = listOf(
                ValidationRule(
                    errorMessage = resourceProvider.getString(R.string.payment_validation_too_large)
                ) {
                    // Compares against the balance of the account the session holds at validation
                    // time. With a balance of 100.00, 100.00 passes and 100.01 shows the "too
                    // large" error.
                    it <= requireAccount().currentBalance
                },
                ValidationRule(
                    errorMessage = resourceProvider.getString(R.string.payment_validation_too_small)
                ) {
                    // Strictly positive, so 0.00, the default custom amount, shows the "too small"
                    // error.
                    it > Money("0.00")
                }
            ),
            autoPayPaymentAmountAnalytics = AutoPayPaymentAmountAnalytics(
                analyticsHelper = analyticsHelper,
                pageKind = "autopay",
                pageFunction = if (mutableState.value.isEditing) {
                    "modifyautopay"
                } else {
                    "enrollinautopay"
                }
            )
        )

        mutableState.update {
            it.copy(
                modalState = PaymentModalState.SelectAmount(
                    modalPaymentAmountViewModel
                )
            )
        }
    }

    private fun onSelectPaymentMethodClick() {
        val currentState = mutableState.value
        val currentPaymentMethodsState = currentState.paymentMethodsServiceState

        // Only a loaded list opens the method sheet. Loading, NotStarted and Error all lead to the
        // fetch-error modal.
        if (currentPaymentMethodsState is ServiceState.Success) {
            mutableState.update {
                it.copy(
                    modalState = PaymentModalState.PaymentMethods(
                        paymentMethods = currentPaymentMethodsState.data,
                        viewModel = PaymentMethodsViewModel(
                            paymentAccountRepository = paymentAccountRepository,
                            session = session,
                            resourceProvider = resourceProvider,
                            paymentMethods = currentPaymentMethodsState.data,
                            selectedPaymentMethod = mutableState.value.selectedPaymentMethod,
                            autoPayPaymentMethodAnalytics = AutoPayPaymentMethodAnalytics(
                                analyticsHelper = analyticsHelper,
                                pageKind = "autopay",
                                pageFunction = if (mutableState.value.isEditing) {
                                    "modifyautopay"
                                } else {
                                    "enrollinautopay"
                                }
                            )
                        )
                    )
                )
            }
        } else {
            mutableState.update {
                it.copy(modalState = PaymentModalState.PaymentMethodsFetchError)
            }
        }
    }

    private fun hideSheetDelayed() {
        // Each call starts its own coroutine and nothing cancels it. Any modal set within the 250
        // ms that follow is still replaced with Hidden when the delay ends.
        viewModelScope.launch {
            delay(250)
            mutableState.update { it.copy(modalState = PaymentModalState.Hidden) }
        }
    }

    /**
     * The single public entry point for UI events. loadPaymentMethods and the retry callback also
     * re-enter here.
     */
    fun dispatch(action: Action) {
        when (action) {
            is Action.AmountOptionSelected -> {
                onAmountOptionSelected(action.amountOption)
            }
            is Action.PaymentMethodSelected -> {
                onPaymentMethodSelected(action.paymentMethod)
            }
            is Action.PaymentMethodRemoved -> {
                onPaymentMethodRemoved(action.removedPaymentMethod)
            }
            Action.SelectAmountClick -> {
                onSelectAmountClick()
            }
            Action.SelectPaymentMethodClick -> {
                onSelectPaymentMethodClick()
            }
            Action.SheetDismissed -> {
                mutableState.update { it.copy(modalState = PaymentModalState.Hidden) }
            }
            is Action.PaymentMethodAdded -> {
                // Reloads the list and selects the new method by its id once it arrives.
                loadPaymentMethods(
                    selectedPaymentMethodId = action.accountId
                )
            }
            Action.AddPaymentMethodClicked -> {
                hideSheetDelayed()
            }
            Action.RetryPaymentMethodsLoadClick -> {
                // The error modal is closed first. onComplete then re-dispatches
                // SelectPaymentMethodClick, which opens the method sheet on success or the error
                // modal again on failure.
                mutableState.update { it.copy(modalState = PaymentModalState.Hidden) }
                loadPaymentMethods(
                    onComplete = {
                        dispatch(Action.SelectPaymentMethodClick)
                    }
                )
            }
            Action.PaymentMethodsFetchErrorDismissed -> {
                hideSheetDelayed()
            }
            else -> {

            }
        }
    }

    /**
     * Has effect only for enrolled accounts. It prefills the enrolled amount and method, and
     * isEditing switches the date items to the enrolled nextDueDate. For other accounts the state
     * is left as it is. A load that finishes later may swap the method for the list instance with
     * the same id.
     */
    fun startEditing() {
        val enrollmentStatus = requireAccount().autoPay?.enrollmentStatus
        if (enrollmentStatus is AutoPay.EnrollmentStatus.Enrolled) {
            mutableState.update {
                it.copy(
                    isEditing = true,
                    selectedPaymentAmount = enrollmentStatus.amount,
                    selectedPaymentMethod = enrollmentStatus.paymentMethod
                )
            }
        }
    }
}
