/*
 * Backs the make-payment screen by holding one immutable UiState in a MutableStateFlow, exposing
 * it read-only as state, and replacing it only through copy() inside update. On construction it
 * starts the autopay lookup, the payment-method load and session observation in viewModelScope,
 * plus the transaction fetch when the scheduled-payments feature is on. User events arrive through
 * dispatch. Dispatch either opens a selection sheet backed by a freshly built child view model, or
 * applies a choice made in a sheet and then closes the sheet after a short delay. UiState's build
 * helpers turn the chosen amount, date and method into display rows.
 */
package com.welronor.mysynchrony.makepayment

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.agent.android.NewRelic
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.composables.ScheduledPaymentBannerData
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.analytics.trackNetworkError
import com.welronor.mysynchrony.data.AccountRepository
import com.welronor.mysynchrony.data.PaymentAccountRepository
import com.welronor.mysynchrony.data.TransactionRepository
import com.welronor.mysynchrony.data.TransactionsResponse
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.AutoPay
import com.welronor.mysynchrony.domain.Money
import com.welronor.mysynchrony.domain.PaymentMethod
import com.welronor.mysynchrony.makepayment.autopay.AutoPayPaymentAmountAnalytics
import com.welronor.mysynchrony.makepayment.autopay.AutoPayPaymentMethodAnalytics
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayError
import com.welronor.mysynchrony.makepayment.composables.AutopayButtonState
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.VisibilityState
import com.welronor.mysynchrony.utils.formatMonthDayYear
import com.welronor.mysynchrony.utils.today
import com.welronor.mysynchrony.utils.withoutElement
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Session supplies the selected account and stores autopay results. The repositories supply
 * payment methods, autopay status and transactions, and featureStore gates the transaction fetch
 * in init.
 */
internal class MakePaymentViewModel @Inject constructor(
    internal val session: Session,
    private val paymentAccountRepository: PaymentAccountRepository,
    internal val accountRepository: AccountRepository,
    private val transactionRepository: TransactionRepository,
    private val resourceProvider: ResourceProvider,
    private val analyticsHelper: AnalyticsHelper,
    internal val featureStore: FeatureStore,
) : ViewModel() {
    /**
     * This getter has no backing field, so it re-reads the session on every access and follows
     * whichever account is selected at that moment. It throws when no account is selected, and
     * because the initial UiState below reads it, constructing this view model also fails in that
     * case.
     */
    internal val account: Account
        get() = session.getSelectedAccount()
            ?: throw IllegalStateException("Required value was null.")

    /**
     * This initializer must stay above init, because Kotlin runs property initializers and init
     * blocks in source order, and the coroutines launched in init update this flow.
     */
    internal val mutableState: MutableStateFlow<UiState> = MutableStateFlow(
        UiState(
            resourceProvider = resourceProvider,
            account = account
        )
    )

    val state = mutableState.asStateFlow()

    /**
     * Each call launches its own coroutine, so the four loads run side by side. fetchTransactions
     * is the exception in part: it marks its state Loading synchronously, before launching.
     */
    init {
        fetchAutopayDetails()
        loadPaymentMethods()
        observeSessionChanges()
        if (featureStore.isFeatureEnabled(Feature.SCHEDULED_PAYMENTS)) {
            fetchTransactions()
        }
    }

    /**
     * Stores the date chosen in the date sheet, then schedules the sheet to close.
     */
    private fun applyPaymentDate(date: PaymentDate) {
        mutableState.update { state ->
            state.copy(selectedPaymentDate = date)
        }
        hideSheetAfterDelay()
    }

    /**
     * Precondition: payment methods must be in Success, otherwise this throws. It rebuilds the
     * list without the removed method. If that method was the current selection, the selection is
     * cleared so it does not point at a method that is no longer listed.
     */
    private fun removePaymentMethodFromState(removedPaymentMethod: PaymentMethod) {
        val paymentMethodsServiceState = mutableState.value.paymentMethodsServiceState
        val paymentMethods = when {
            paymentMethodsServiceState is ServiceState.Success -> paymentMethodsServiceState.data
            else -> throw IllegalStateException("Required value was null.")
        }

        mutableState.update { currentState ->
            val selectedPaymentMethod = if (removedPaymentMethod == currentState.selectedPaymentMethod) {
                null
            } else {
                currentState.selectedPaymentMethod
            }
            currentState.copy(
                paymentMethodsServiceState = ServiceState.Success(paymentMethods.withoutElement(removedPaymentMethod)),
                selectedPaymentMethod = selectedPaymentMethod
            )
        }
    }

    /**
     * Selecting a method from the sheet both records it and schedules the sheet to close.
     */
    private fun applyPaymentMethod(paymentMethod: PaymentMethod) {
        mutableState.update { state -> state.copy(selectedPaymentMethod = paymentMethod) }
        hideSheetAfterDelay()
    }

    /**
     * For a Fixed option, amountData is stored as-is. For Other, the amount the user entered
     * replaces the one in amountData. Example: the Other row is built with 0.00 in amountData; the
     * user types 45.00, so the state becomes PaymentAmount(45.00, Other) with the Other label as
     * its description.
     */
    private fun applyAmountOption(selectedAmount: AmountOption) {
        var amount = selectedAmount.amountData as PaymentAmount
        if (selectedAmount is AmountOption.Other) {
            amount = amount.copy(amount = selectedAmount.amount)
        }

        mutableState.update { state ->
            state.copy(
                selectedPaymentAmount = amount,
                selectedPaymentTypeDescription = getAmountTypeLabel(amount.type)
            )
        }

        hideSheetAfterDelay()
    }

    /**
     * The options are rebuilt from the current account each time. The preselected option is the
     * one whose amountData equals the stored selection, or null when none or several match.
     * Example: a stored Other 45.00 matches the rebuilt Other row, because that row carries 45.00.
     * A stored CurrentBalance of 500.00 no longer matches once the balance becomes 480.00.
     */
    private fun showAmountSheet() {
        val amountOptions = buildAmountOptions(mutableState.value.selectedPaymentAmount)
        val selectedOption = amountOptions
            .filter { it.amountData == mutableState.value.selectedPaymentAmount }
            .singleOrNull()

        // Both validation rules read account at validation time. With a current balance of 120.00,
        // an entry of 150.00 fails the first rule and 0.00 fails the second, so accepted values
        // lie in (0.00, 120.00].
        mutableState.update { currentState ->
            currentState.copy(
                sheetUiState = UiState.SheetUiState.PaymentAmountSheetState(
                    viewModel = PaymentAmountViewModel(
                        session = session,
                        validationRules = listOf(
                            ValidationRule(
                                errorMessage = resourceProvider.getString(R.string.payment_amount_exceed_total_balance_message)
                            ) { value -> value <= account.currentBalance },
                            ValidationRule(
                                errorMessage = resourceProvider.getString(R.string.payment_amount_payment_amount_minimum_message)
                            ) { value -> value > Money("0.00") }
                        ),
                        selectedAmountOption = selectedOption,
                        amountOptions = amountOptions,
                        autoPayPaymentAmountAnalytics = AutoPayPaymentAmountAnalytics(
                            analyticsHelper = analyticsHelper,
                            pageKind = "payments",
                            pageFunction = "schedulepayment"
                        )
                    )
                )
            )
        }
    }

    /**
     * The sheet can only list methods once they are loaded. Otherwise the error variant of the
     * sheet is shown instead.
     */
    private fun showPaymentMethodSheet() {
        when (val paymentMethodsServiceState = mutableState.value.paymentMethodsServiceState) {
            is ServiceState.Success -> {
                mutableState.update { currentState ->
                    return@update currentState.copy(
                        sheetUiState = UiState.SheetUiState.PaymentMethodSheetState(
                            paymentMethods = paymentMethodsServiceState.data,
                            viewModel = PaymentMethodsViewModel(
                                paymentAccountRepository = paymentAccountRepository,
                                session = session,
                                resourceProvider = resourceProvider,
                                paymentMethods = paymentMethodsServiceState.data,
                                selectedPaymentMethod = mutableState.value.selectedPaymentMethod,
                                autoPayPaymentMethodAnalytics = AutoPayPaymentMethodAnalytics(
                                    analyticsHelper = analyticsHelper,
                                    pageKind = "payments",
                                    pageFunction = "schedulepayment"
                                )
                            )
                        )
                    )
                }
            }
            else -> {
                // The error message is sent to analytics before the fetch-error sheet replaces
                // whatever sheet was showing.
                with(PaymentAnalytics) {
                    analyticsHelper.trackPaymentMethodErrorView(
                        errorMessage = (paymentMethodsServiceState as ServiceState.Error).throwable?.message.toString()
                    )
                }
                mutableState.update { it.copy(sheetUiState = UiState.SheetUiState.PaymentMethodsFetchError) }
            }
        }
    }

    /**
     * Each call launches its own coroutine and none cancels another. After 250 ms it hides
     * whatever sheet is showing at that moment, which may be a different sheet from the one that
     * triggered the call.
     */
    private fun hideSheetAfterDelay() {
        viewModelScope.launch {
            delay(250)
            mutableState.update { state -> state.copy(sheetUiState = UiState.SheetUiState.Hidden) }
        }
    }

    /**
     * The when is used as an expression, so it must cover every AmountType. Adding a type means
     * adding its label here before the code compiles.
     */
    private fun getAmountTypeLabel(type: AmountType): String {
        return when (type) {
            AmountType.CurrentBalance -> resourceProvider.getString(R.string.payment_amount_current_balance_label)
            AmountType.Other -> resourceProvider.getString(R.string.payment_amount_other_label)
            AmountType.PastDue -> resourceProvider.getString(R.string.payment_amount_past_due_label)
            AmountType.StatementBalance -> resourceProvider.getString(R.string.payment_amount_statement_balance_label)
            AmountType.TotalMinDue -> resourceProvider.getString(R.string.payment_amount_minimum_due_label)
        }
    }

    /**
     * On success, the response and a banner built from its transactions are stored together, so
     * the banner always matches the stored transactions.
     */
    private fun fetchTransactions() {
        mutableState.update {
            it.copy(transactionsState = ServiceState.Loading)
        }
        viewModelScope.launch {
            transactionRepository.fetch(
                accountId = account.accountId,
                accountIdType = account.idType
            ).onSuccess { transactionsResponse ->
                mutableState.update {
                    it.copy(
                        transactionsState = ServiceState.Success(transactionsResponse),
                        scheduledPaymentBannerState = buildScheduledPaymentBanner(featureStore, transactionsResponse.transactions)
                    )
                }
            }.onFailure {
                // The failure's throwable is not kept, so the error state carries no cause.
                mutableState.update {
                    it.copy(transactionsState = ServiceState.Error())
                }
            }
        }
    }

    /**
     * The Other type is the only one that becomes AmountOption.Other, which also carries a
     * separate editable amount. All other types become Fixed options holding only their
     * PaymentAmount.
     */
    private fun createAmountOption(
        title: String,
        subtitle: String,
        amount: Money,
        amountType: AmountType,
        isSelected: Boolean
    ): AmountOption {
        val paymentAmount = PaymentAmount(
            amount = amount,
            type = amountType
        )

        return if (paymentAmount.type is AmountType.Other) {
            AmountOption.Other(
                title = title,
                subtitle = subtitle,
                isSelected = isSelected,
                amount = paymentAmount.amount,
                amountData = paymentAmount
            )
        } else {
            AmountOption.Fixed(
                title = title,
                subtitle = subtitle,
                isSelected = isSelected,
                amountData = paymentAmount
            )
        }
    }

    @Suppress("CyclomaticComplexMethod")
    private fun buildAmountOptions(selectedAmount: PaymentAmount?): List<AmountOption> {
        // Rows appear in this fixed order: current balance, then statement balance, past due and
        // minimum due when their conditions hold, then Other. isSelected compares only the type,
        // not the amount.
        return buildList {
            // Always add Current Balance at the top
            add(
                createAmountOption(
                    title = account.currentBalance.toString(),
                    subtitle = resourceProvider.getString(R.string.payment_amount_current_balance_label),
                    amount = account.currentBalance,
                    amountType = AmountType.CurrentBalance,
                    isSelected = selectedAmount?.type == AmountType.CurrentBalance
                )
            )

            // The statement row is skipped when the statement balance is zero or exceeds the
            // current balance. Example: current 500.00 with statement 600.00 gives no statement
            // row.
            if (!account.statementBalance.isZero && account.statementBalance <= account.currentBalance) {
                add(
                    createAmountOption(
                        title = account.statementBalance.toString(),
                        subtitle = resourceProvider.getString(R.string.payment_amount_statement_balance_label),
                        amount = account.statementBalance,
                        amountType = AmountType.StatementBalance,
                        isSelected = selectedAmount?.type == AmountType.StatementBalance
                    )
                )
            }

            // The past-due row needs a delinquent account and a positive past-due amount. The null
            // check above guarantees the elvis throw below is not reached.
            if (account.isDelinquent && account.paymentInfo.pastDueAmount?.isPositive == true) {
                add(
                    createAmountOption(
                        title = account.paymentInfo.pastDueAmount.toString(),
                        subtitle = resourceProvider.getString(R.string.payment_amount_past_due_label),
                        amount = account.paymentInfo.pastDueAmount ?: throw IllegalStateException("Required value was null."),
                        amountType = AmountType.PastDue,
                        isSelected = selectedAmount?.type == AmountType.PastDue
                    )
                )
            }

            // A zero minimum due produces no row.
            if (account.paymentInfo.totalMinimumDue.isPositive) {
                add(
                    createAmountOption(
                        title = account.paymentInfo.totalMinimumDue.toString(),
                        subtitle = resourceProvider.getString(R.string.payment_amount_minimum_due_label),
                        amount = account.paymentInfo.totalMinimumDue,
                        amountType = AmountType.TotalMinDue,
                        isSelected = selectedAmount?.type == AmountType.TotalMinDue
                    )
                )
            }

            // Always add Other option at the bottom
            add(
                createAmountOption(
                    title = if (selectedAmount?.type == AmountType.Other) {
                        // When the previous choice was Other, the row shows that entered amount as
                        // its title with the Other label beneath and keeps the amount. Otherwise
                        // it shows the Other label, the enter-an-amount prompt and 0.00.
                        selectedAmount.amount.toString()
                    } else {
                        resourceProvider.getString(R.string.payment_amount_other_label)
                    },
                    subtitle = if (selectedAmount?.type == AmountType.Other) {
                        resourceProvider.getString(R.string.payment_amount_other_label)
                    } else {
                        resourceProvider.getString(R.string.enter_an_amount)
                    },
                    amount = if (selectedAmount?.type == AmountType.Other) {
                        selectedAmount.amount
                    } else {
                        Money("0.00")
                    },
                    amountType = AmountType.Other,
                    isSelected = selectedAmount?.type == AmountType.Other
                )
            )
        }.toList()
    }

    /**
     * Reloads all payment methods for the current account. If selectedPaymentMethodId is given,
     * the matching method is selected once loading finishes. onComplete runs last with the final
     * state, on both success and failure.
     */
    private fun loadPaymentMethods(
        selectedPaymentMethodId: String? = null,
        onComplete: (ServiceState<List<PaymentMethod>>) -> Unit = {}
    ) {
        viewModelScope.launch {
            mutableState.update { currentState ->
                currentState.copy(paymentMethodsServiceState = ServiceState.Loading)
            }

            val result = paymentAccountRepository.getPaymentAccounts(
                accountId = account.accountId,
                accountIdType = account.idType
            )
            // exceptionOrNull is checked first, so the getOrThrow below is reached only on success
            // and cannot throw.
            val exception = result.exceptionOrNull()

            if (exception == null) {
                val paymentMethods = result.getOrThrow()

                mutableState.update { currentState ->
                    currentState.copy(paymentMethodsServiceState = ServiceState.Success(paymentMethods))
                }
                // If no loaded method has the id, nothing is selected and the previous selection
                // stays. A match goes through dispatch, which also schedules a sheet close.
                if (selectedPaymentMethodId != null) {
                    paymentMethods.firstOrNull { it.id == selectedPaymentMethodId }
                        ?.let { dispatch(Action.PaymentMethodSelected(it)) }
                }
                // Called after state is updated, so a callback that reads state sees the new list.
                onComplete(ServiceState.Success(paymentMethods))
            } else {
                mutableState.update { currentState ->
                    currentState.copy(paymentMethodsServiceState = ServiceState.Error(exception))
                }
                onComplete(ServiceState.Error(exception))
            }
        }
    }

    /**
     * Sets the button state to Loading and marks the session busy. It fetches enrollment status
     * and eligibility, then hands the combined result to the session rather than writing it into
     * UiState here.
     */
    @VisibleForTesting
    fun fetchAutopayDetails() {
        viewModelScope.launch {
            mutableState.update { currentState ->
                currentState.copy(autopayButtonState = ServiceState.Loading)
            }
            session.setBusy(true)
            val autopay = try {
                // Both requests start before either is awaited, so they run concurrently. The
                // awaits then take their results in a fixed order.
                val defAutopayStatus =
                    async { accountRepository.getAutoPayEnrollmentStatus(account.accountId, account.idType, account.hasLoan) }
                val defAutopayEligibility =
                    async { accountRepository.getAutoPayEligibility(account.accountId, account.idType) }

                val autopayEnrollmentStatusResult = defAutopayStatus.await()
                // A failed fetch does not abort the lookup. It is tracked as a network error and
                // replaced by the Error value, so an AutoPay is always built from two values.
                val autopayEnrollmentStatus = autopayEnrollmentStatusResult.getOrElse { error ->
                    analyticsHelper.trackNetworkError("Account Autopay Status Fetch", error.toString())
                    AutoPay.EnrollmentStatus.Error
                }

                val autopayEligibilityResult = defAutopayEligibility.await()
                val autopayEligibility = autopayEligibilityResult.getOrElse { error ->
                    analyticsHelper.trackNetworkError("Account Autopay Eligibility Fetch", error.toString())
                    AutoPay.AutopayEligibilityState.Error
                }

                AutoPay(autopayEnrollmentStatus, autopayEligibility)
            } finally {
                // Sits in finally so the busy flag is cleared even if an await throws, for example
                // on cancellation.
                session.setBusy(false)
            }
            session.setAutoPay(account.accountId, autopay)
        }
    }

    /**
     * Every value published by the session is passed to a SessionChangesCollector bound to this
     * view model. The collection lasts as long as viewModelScope.
     */
    private fun observeSessionChanges() {
        try {
            viewModelScope.launch {
                session.publicState.collect(SessionChangesCollector(this@MakePaymentViewModel))
            }
        } catch (ex: IllegalStateException) {
            // An IllegalStateException raised while starting the collection is logged and reported
            // to NewRelic instead of propagating out of init.
            Timber.d(ex)
            NewRelic.recordHandledException(ex)
        }
    }

    /**
     * Precondition: the autopay button state must be Success with a non-null autoPay, otherwise
     * this throws.
     */
    private fun handleAutopayButtonClick() {
        val autopayButtonState = mutableState.value.autopayButtonState
        val autoPay = (autopayButtonState as? ServiceState.Success)?.data?.autoPay
            ?: throw IllegalStateException("Required value was null.")

        // An account that is unenrolled but whose eligibility came back as Error gets the
        // UnableToLoad error and no navigation.
        if (mutableState.value.isAutopayEnrollable) {
            mutableState.update { it.copy(manageAutopayError = ManageAutopayError.UnableToLoad) }
            return
        }
        // Eligibility to enroll is checked before enrollment, so an account that satisfies both
        // goes to EnrollAutopay.
        val autopayNavigationState = when {
            autoPay.isEligibleToEnroll -> UiState.AutopayNavigationState.EnrollAutopay
            autoPay.isEnrolledAndEligibilityKnown -> UiState.AutopayNavigationState.ManageAutopay
            else -> UiState.AutopayNavigationState.None
        }
        mutableState.update {
            it.copy(autopayNavigationState = autopayNavigationState)
        }
    }

    /**
     * The navigation target stays in state until this resets it to None.
     */
    fun clearAutopayNavigation() {
        mutableState.update { it.copy(autopayNavigationState = UiState.AutopayNavigationState.None) }
    }

    /**
     * Dispatch is the single entry point for UI events. Sheet-opening actions build a new child
     * view model each time, and selections made in a sheet come back here as the Selected actions.
     */
    fun dispatch(action: Action) {
        when (action) {
            Action.SheetDismissed -> mutableState.update { it.copy(sheetUiState = UiState.SheetUiState.Hidden) }
            is Action.PaymentMethodSelected -> applyPaymentMethod(action.paymentMethod)
            is Action.AmountOptionSelected -> applyAmountOption(action.paymentAmount)
            is Action.DateOptionSelected -> applyPaymentDate(action.date)
            // The date sheet starts from the currently selected date, which defaults to today.
            Action.SelectDateClick -> mutableState.update { currentState ->
                currentState.copy(
                    sheetUiState = UiState.SheetUiState.SelectDateSheetState(
                        viewModel = PaymentDateViewModel(
                            resourceProvider = resourceProvider,
                            session = session,
                            selectedDate = mutableState.value.selectedPaymentDate
                        )
                    )
                )
            }
            Action.SelectAmountClick -> showAmountSheet()
            Action.SelectPaymentMethodClick -> showPaymentMethodSheet()
            is Action.PaymentMethodSheetLoadingStateChange -> {
                mutableState.update { currentState ->
                    currentState.copy(
                        sheetIsInLoadingState = action.isLoading
                    )
                }
            }
            is Action.PaymentMethodAdded -> {
                // The action's accountId is passed on as the id of the method to select once the
                // reload finishes.
                loadPaymentMethods(action.accountId)
            }
            is Action.PaymentMethodRemoved -> removePaymentMethodFromState(action.removedPaymentMethod)
            // These actions change no state here.
            Action.AddPaymentMethodClosed -> {
                // No state change for this action.
            }
            is Action.ScheduledPaymentBannerClick -> {
                // No state change for this action.
            }
            is Action.NextButtonClick -> {
                // No state change for this action.
            }
            Action.AddPaymentMethodClicked -> {
                hideSheetAfterDelay()
            }
            // The error sheet is hidden first. Once the reload finishes, whether it succeeded or
            // failed, the method sheet is requested again, and it then shows either the list or
            // the error sheet.
            Action.RetryPaymentMethodsLoadClick -> {
                mutableState.update { currentState ->
                    currentState.copy(sheetUiState = UiState.SheetUiState.Hidden)
                }
                loadPaymentMethods {
                    dispatch(Action.SelectPaymentMethodClick)
                }
            }
            Action.PaymentMethodsFetchErrorDismissed -> {
                hideSheetAfterDelay()
            }
            Action.AutopayButtonClick -> {
                handleAutopayButtonClick()
            }
            Action.AutopayErrorDismiss -> {
                mutableState.update { it.copy(manageAutopayError = ManageAutopayError.None) }
            }
        }
    }

    /**
     * Every UI event this view model handles. dispatch matches on it exhaustively, so any new
     * action must be handled there.
     */
    sealed class Action {
        data object SelectPaymentMethodClick : Action()
        data object AddPaymentMethodClosed : Action()
        data object SheetDismissed : Action()
        data class PaymentMethodSelected(val paymentMethod: PaymentMethod) : Action()
        data object SelectDateClick : Action()
        data object SelectAmountClick : Action()
        data class ScheduledPaymentBannerClick(val scheduledPaymentBannerData: ScheduledPaymentBannerData) : Action()
        data class DateOptionSelected(val date: PaymentDate) : Action()
        data class AmountOptionSelected(val paymentAmount: AmountOption) : Action()
        data class PaymentMethodSheetLoadingStateChange(val isLoading: Boolean) : Action()
        data class PaymentMethodAdded(val accountId: String) : Action()
        data object AddPaymentMethodClicked : Action()
        data object RetryPaymentMethodsLoadClick : Action()
        data object PaymentMethodsFetchErrorDismissed : Action()
        data object AutopayButtonClick : Action()
        data object AutopayErrorDismiss : Action()
        data class PaymentMethodRemoved(val removedPaymentMethod: PaymentMethod) : Action()
        data object NextButtonClick : Action()
    }

    /**
     * The full screen state, always replaced through copy() so collectors of state see each change
     * as a new value. resourceProvider is carried along so the row builders below can resolve
     * strings.
     */
    data class UiState(
        val resourceProvider: ResourceProvider,
        val account: Account,
        val selectedPaymentDate: PaymentDate = PaymentDate(today(), PaymentDate.Type.Today),
        val selectedPaymentAmount: PaymentAmount? = null,
        val selectedPaymentTypeDescription: String? = null,
        val selectedPaymentMethod: PaymentMethod? = null,
        val sheetUiState: SheetUiState = SheetUiState.Hidden,
        val sheetIsInLoadingState: Boolean = false,
        val paymentMethodsServiceState: ServiceState<List<PaymentMethod>> = ServiceState.NotStarted,
        val autopayButtonState: ServiceState<AutopayButtonState> = ServiceState.NotStarted,
        val autopayNavigationState: AutopayNavigationState = AutopayNavigationState.None,
        val accountIsRefreshing: Boolean = false,
        val manageAutopayError: ManageAutopayError = ManageAutopayError.None,
        val transactionsState: ServiceState<TransactionsResponse> = ServiceState.NotStarted,
        val scheduledPaymentBannerState: VisibilityState<ScheduledPaymentBannerData> = VisibilityState.Hidden
    ) {
        /**
         * This is computed in the class body rather than declared as a constructor parameter, so
         * it is left out of equals and copy. Every copy recomputes it from the account held in
         * this state.
         */
        val isAutopayEnrollable: Boolean =
            account.autoPay?.enrollmentStatus == AutoPay.EnrollmentStatus.UnEnrolled &&
                account.autoPay?.autopayEligibilityState == AutoPay.AutopayEligibilityState.Error

        /**
         * actualValue is null until an amount is chosen, and the row's defaultValue applies in
         * that case.
         */
        fun buildAmountDetailItem(): PaymentDetailItem {
            return PaymentDetailItem(
                title = resourceProvider.getString(R.string.payment_confirmation_payment_amount),
                defaultValue = resourceProvider.getString(R.string.payment_amount),
                actualValue = selectedPaymentAmount?.amount?.toString(),
                valueSubtitle = selectedPaymentTypeDescription
            )
        }

        /**
         * An empty formatted date is turned into null, so the default label is used instead of a
         * blank value.
         */
        fun buildDateDetailItem(): PaymentDetailItem {
            return PaymentDetailItem(
                title = resourceProvider.getString(R.string.payment_confirmation_payment_date),
                defaultValue = resourceProvider.getString(R.string.payment_date),
                actualValue = selectedPaymentDate.date.formatMonthDayYear().ifEmpty { null }
            )
        }

        /**
         * The display name is trimmed, so surrounding whitespace never reaches the row. With no
         * method selected, the value is null.
         */
        fun buildMethodDetailItem(): PaymentDetailItem {
            return PaymentDetailItem(
                title = resourceProvider.getString(R.string.payment_method_label),
                defaultValue = resourceProvider.getString(R.string.payment_method),
                actualValue = selectedPaymentMethod?.displayName?.trim()
            )
        }

        /**
         * The date always has a value, so only the method and the amount can be missing.
         */
        fun hasPaymentSelection(): Boolean = selectedPaymentMethod != null && selectedPaymentAmount != null

        /**
         * The screen counts as loading while any of these is in progress: payment methods, work in
         * an open sheet, the autopay button, an account refresh or transactions.
         */
        fun isLoading(): Boolean = paymentMethodsServiceState is ServiceState.Loading || sheetIsInLoadingState || autopayButtonState is ServiceState.Loading || accountIsRefreshing || transactionsState is ServiceState.Loading

        /**
         * There is at most one sheet at a time, since sheetUiState holds a single value. Each
         * visible variant owns the child view model created when it was opened.
         */
        sealed class SheetUiState {
            data object Hidden : SheetUiState()
            data class SelectDateSheetState(val viewModel: PaymentDateViewModel) : SheetUiState()
            data class PaymentAmountSheetState(val viewModel: PaymentAmountViewModel) : SheetUiState()
            data class PaymentMethodSheetState(
                val paymentMethods: List<PaymentMethod>,
                val viewModel: PaymentMethodsViewModel
            ) : SheetUiState()
            data object PaymentMethodsFetchError : SheetUiState()
        }

        /**
         * Only the AutopayButtonClick handler sets a value other than None in this class, and
         * clearAutopayNavigation resets it.
         */
        sealed class AutopayNavigationState {
            data object None : AutopayNavigationState()
            data object ManageAutopay : AutopayNavigationState()
            data object EnrollAutopay : AutopayNavigationState()
        }
    }
}
