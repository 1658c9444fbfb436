/*
 * Drives the account activity screen. It loads paged transactions for the selected account, lets
 * the user narrow them by a date option from a filter sheet, and shows statements grouped by year
 * along with paperless enrollment status. Three state flows are published: uiState for filter and
 * cache data, statementsState for the statements tab and sheet, and transactionsState for the
 * list. The UI drives them through dispatch and a few public methods. Every transaction fetch goes
 * through fetchJob, so starting one cancels the one before, and transactionCursor carries paging
 * from one fetch to the next. Results loaded under the all-transactions option are cached in
 * uiState so a reset can restore them without a new request.
 */
package com.welronor.mysynchrony.activity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.data.EnrollmentStatus
import com.welronor.mysynchrony.data.StatementsRepository
import com.welronor.mysynchrony.data.TransactionRepository
import com.welronor.mysynchrony.data.TransactionsResponse
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.Statement
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.domain.isNotPaper
import com.welronor.mysynchrony.mfe.MfePage
import com.welronor.mysynchrony.mfe.MfeUrlBuilder
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.formatMonthDayYear
import com.welronor.mysynchrony.utils.longDateToIso
import com.welronor.mysynchrony.utils.replaceWhere
import com.welronor.onering.accountservicing.TransactionCycleType
import java.time.Year
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The selected account is taken from session at construction. statements and
 * filterTransactionsStatements are lists already in hand, and a null statements list makes the
 * statements tab open in its error state.
 */
class ActivityViewModel @Inject constructor(
    val initialTabPosition: Int,
    private val transactionRepository: TransactionRepository,
    private val analyticsHelper: AnalyticsHelper,
    private val featureStore: FeatureStore,
    session: Session,
    private val statementsRepository: StatementsRepository,
    private val resourceProvider: ResourceProvider,
    private val mfeUrlBuilder: MfeUrlBuilder,
    statements: List<Statement>?,
    filterTransactionsStatements: List<Statement>?,
    statementEnrollmentType: Account.StatementEnrollmentType,
) : ViewModel() {

    /**
     * Lifecycle of the transaction list. The fetch paths set LoadingPage or LoadingNextPage, then
     * a fetched, empty or error state. States that carry currentTransactions let the list stay
     * visible while loading or after a failure. FilterError and NoFilterTransactionAvailable come
     * only from fetches started with a date option.
     */
    sealed class TransactionsState {
        data object NotStarted : TransactionsState()
        data class LoadingPage(val currentTransactions: List<Transaction>?) : TransactionsState()
        data class LoadingNextPage(val currentTransactions: List<Transaction>) : TransactionsState()
        /**
         * Used while the cursor is non-blank and more pages remain to load through fetchNextPage.
         */
        data class TransactionsPartiallyFetched(val selectedDateOption: StatementOption?, val transactions: List<Transaction>) : TransactionsState()
        data class AllTransactionsFetched(val transactions: List<Transaction>) : TransactionsState()
        data class ErrorFetchingInitialPage(val error: Throwable) : TransactionsState()
        data class ErrorFetchingNextPage(val currentTransactions: List<Transaction>, val error: Throwable) : TransactionsState()
        data object NoTransactionsAvailable : TransactionsState()
        data class FilterError(val currentTransactions: List<Transaction>?) : TransactionsState()
        data object NoFilterTransactionAvailable : TransactionsState()
    }

    /**
     * Events from the UI, each routed by dispatch to one private handler.
     */
    sealed class Action {
        data object TransactionsFetchErrorDismissed : Action()
        data object ResetButtonClicked : Action()
        data object FilterButtonClicked : Action()
        data class DateOptionSelected(val dateOption: StatementOption) : Action()
        data object SheetDismissed : Action()
        data object RetryTransactionsLoadClick : Action()
    }

    /**
     * Statements tab content plus the visibility of the single-statement sheet; statementsEnabled
     * defaults to true.
     */
    data class StatementsState(
        val statementsTabState: StatementsTabState,
        val statementsEnabled: Boolean = true,
        val statementSheetState: StatementSheetState = StatementSheetState.Hidden,
    ) {
        data class StatementsTabState(
            val statementsState: ServiceState<List<StatementYear>>,
            val enrollmentType: Account.StatementEnrollmentType,
            val enrollmentStatus: EnrollmentStatus = EnrollmentStatus.NotEligible,
        ) {
            /**
             * Computed at construction, so each copy with a new enrollmentType, as in the settings
             * collector in init, yields a fresh button state.
             */
            val paperlessSettingsButtonState = PaperlessSettingsButtonState(enrollmentType)
            @StringRes val titleRes: Int
            @StringRes val subtitleRes: Int
            @DrawableRes val iconRes: Int
            /**
             * Picks the empty-state text and icon in priority order: a load error wins, then a
             * non-paper enrollment, else the paper-bill prompt. Because this runs in the
             * constructor, every copy recomputes all three values.
             */
            init {
                when {
                    // Error state
                    statementsState is ServiceState.Error -> {
                        titleRes = R.string.just_a_moment
                        subtitleRes = R.string.statements_load_error
                        iconRes = R.drawable.ic_just_a_moment
                    }
                    enrollmentType.isNotPaper() -> {
                        titleRes = R.string.no_account_statements_title
                        subtitleRes = R.string.no_account_statements_paperless
                        iconRes = R.drawable.ic_paperless
                    }
                    else -> {
                        titleRes = R.string.no_account_statements_title
                        subtitleRes = R.string.no_account_statements_paperless_eligible
                        iconRes = R.drawable.ic_paper_bill
                    }
                }
            }
        }
    }

    /**
     * Holds the latest transaction request. Both fetch methods cancel it before launching a new
     * one, so a superseded request is cancelled rather than left running alongside the new one.
     */
    private var fetchJob: Job? = null

    /**
     * Throws IllegalStateException during construction if the session has no selected account, so
     * every later use can rely on a non-null account.
     */
    private val account: Account = checkNotNull(session.getSelectedAccount())

    /**
     * Paging cursor from the last response; a blank value means no further page.
     * fetchTransactionsPage does not send it, fetchNextPage does, and onResetButtonClicked
     * restores it from the cache.
     */
    private var transactionCursor = ""
    /**
     * Read by onFilterButtonClicked to decide whether to rebuild the filter modal.
     * updateFilterButton and noTransactionsState compute a local value of the same name and write
     * it to filterButtonState instead.
     */
    private var transactionFilter = TransactionFilter.ALL

    /**
     * Screen state for the transactions tab and filter UI. The cachedAllTransactions fields
     * remember the last all-transactions result and its cursor. cachedTransaction holds whatever
     * list was fetched last, for display during loads and errors.
     */
    data class UiState(
        val account: Account,
        val featureStore: FeatureStore,
        val filterTransactionsBottomSheetState: FilterTransactionsBottomSheetState = FilterTransactionsBottomSheetState.Hidden,
        val statements: List<Statement>?,
        val filterTransactionsStatements: List<Statement>?,
        val filteredDateOptions: List<StatementOption>? = null,
        val filterModalState: FilterModalState = FilterModalState.Hidden,
        val statementOptions: List<StatementOption>? = null,
        val selectedStatementDateOption: StatementOption,
        val previouslySelectedStatementDateOption: StatementOption,
        val filterButtonState: TransactionFilter = TransactionFilter.ALL,
        val filterButtonText: String = "",
        val cachedAllTransactionsState: TransactionsState = TransactionsState.NotStarted,
        val cachedAllTransactionsCursor: String = "",
        val cachedTransaction: List<Transaction>? =null,
        val footerText: String = ""
    ) {
        /**
         * True only when the flag is on, the account explicitly grants access (a null
         * accountFeatures or flag counts as false) and the account is a dual card.
         */
        val isSpendManagementAvailable: Boolean
            get() = featureStore.isFeatureEnabled(Feature.SPEND_MANAGEMENT) &&
                    account.accountFeatures?.accessToSpendManagement == true &&
                    account.isDualCard

        /**
         * Disputes need the flag on and no loan on the account.
         */
        val isDisputesAvailable: Boolean
            get() = featureStore.isFeatureEnabled(Feature.DISPUTES_MFE) && account.loan == null
    }

    /**
     * Both the selected and previously selected options start as the current-month option marked
     * selected, matching the first entry buildDateOptions produces.
     */
    private val mutableUiState = MutableStateFlow(
        UiState(
            account,
            featureStore,
            statements = statements,
            filterTransactionsStatements = filterTransactionsStatements,
            selectedStatementDateOption = StatementOption(resourceProvider.getString(R.string.current_month_date_string), isSelected = true),
            previouslySelectedStatementDateOption = StatementOption(resourceProvider.getString(R.string.current_month_date_string), isSelected = true),
            filterButtonState = transactionFilter,
            filterButtonText = resourceProvider.getString(R.string.all_transactions_button_text),
            footerText = resourceProvider.getString(R.string.all_transactions_footer),
        )
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * A null statements list becomes an Error state here; an empty list becomes a Success with no
     * years.
     */
    private val mutableStatementsState = MutableStateFlow(
        StatementsState(
            statementsTabState = StatementsState.StatementsTabState(
                statementsState = statements.toStatementsServiceState(),
                enrollmentType = statementEnrollmentType
            )
        )
    )
    val statementsState = mutableStatementsState.asStateFlow()
    private val mutableTransactionsState = MutableStateFlow<TransactionsState>(TransactionsState.NotStarted)
    val transactionsState = mutableTransactionsState.asStateFlow()

    /**
     * Two collectors run for the ViewModel's lifetime. One copies each enrollment status into the
     * statements tab. The other applies a changed enrollment setting only when the emitted map has
     * an entry for this account's id.
     */
    init {
        viewModelScope.launch {
            statementsRepository.observeEnrollmentStatus().collect { status ->
                mutableStatementsState.update {
                    it.copy(
                        statementsTabState = it.statementsTabState.copy(
                            enrollmentStatus = status
                        )
                    )
                }
            }
        }
        viewModelScope.launch {
            statementsRepository.observeChangedSettings().collect { changedSettings ->
                changedSettings[account.accountId]?.let { setting ->
                    mutableStatementsState.update {
                        it.copy(
                            statementsTabState = it.statementsTabState.copy(
                                enrollmentType = setting.newSetting
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the filter choices in fixed order: current month, last 60 days, then one month-ending
     * option per filter statement, in list order. With two filter statements the result has four
     * options, and only the first is marked selected before any remapping.
     */
    private fun buildDateOptions(): List<StatementOption> {
        val availableStatementDates = mutableListOf<String>()
        val updatedStatementOptions = mutableListOf<StatementOption>()

        uiState.value.filterTransactionsStatements?.forEach { statement ->
            val date = statement.date.formatMonthDayYear()
            availableStatementDates.add(date)
        }

        updatedStatementOptions.add(
            StatementOption(resourceProvider.getString(R.string.current_month_date_string), true)
        )
        updatedStatementOptions.add(
            StatementOption(resourceProvider.getString(R.string.last_60_days), false)
        )
        availableStatementDates.forEach { date ->
            updatedStatementOptions.add(
                StatementOption(resourceProvider.getString(R.string.month_ending, date), false)
            )
        }
        // When the stored selection is flagged selected, every option is remapped so only options
        // whose title equals it stay selected. For example, if last 60 days is stored, index 1
        // becomes selected and index 0 is cleared. A title that matches nothing leaves every
        // option unselected.
        if (uiState.value.selectedStatementDateOption.isSelected) {
            updatedStatementOptions.replaceAll { option -> mapSelectedOption(option) }
        }

        return updatedStatementOptions
    }

    /**
     * Matches on title alone, so every option sharing the stored title is marked selected.
     */
    private fun mapSelectedOption(option: StatementOption): StatementOption {
        return if (option.title == uiState.value.selectedStatementDateOption.title) {
            StatementOption(option.title, true)
        } else {
            StatementOption(option.title, false)
        }
    }

    /**
     * Tracks the click. Only while the field transactionFilter is ALL does it replace the filter
     * modal with a fresh FilterTransactionsViewModel preselected on the first option, the current
     * month. The bottom sheet is shown in either case.
     */
    private fun onFilterButtonClicked() {
        val statementOptions = buildDateOptions()

        with(ActivityAnalytics) { analyticsHelper.trackFilterTransactionClick() }
        if (transactionFilter == TransactionFilter.ALL) {
            mutableUiState.update {
                it.copy(
                    filterModalState = FilterModalState.FilterButton(
                        FilterTransactionsViewModel(
                            statementOptions = statementOptions,
                            selectedStatementDate = statementOptions[0]
                        )
                    ),
                    statementOptions = statementOptions
                )
            }
        }
        showFilterBottomSheet()
    }

    /**
     * Returns to the all-transactions view without a network call. The selection is reset first so
     * buildDateOptions marks the current-month option. Then the sheet is hidden, the button and
     * footer go back to their all-transactions text, and the cached list, cursor and state are
     * restored. With nothing cached, cachedTransaction becomes null and transactionsState returns
     * to NotStarted.
     */
    private fun onResetButtonClicked() {
        mutableUiState.update {
            it.copy(
                selectedStatementDateOption = StatementOption(resourceProvider.getString(R.string.current_month_date_string), true)
            )
        }
        val dateOptions = buildDateOptions()
        val filterTransactionsViewModel = FilterTransactionsViewModel(
            statementOptions = dateOptions,
            selectedStatementDate = dateOptions[0]
        )
        // The first option is selected explicitly through dispatch, in addition to being passed to
        // the constructor.
        filterTransactionsViewModel.dispatch(FilterTransactionsViewModel.Action.SelectStatementDate(dateOptions[0]))
        mutableUiState.update {
            it.copy(
                filterTransactionsBottomSheetState = FilterTransactionsBottomSheetState.Hidden,
                filterModalState = FilterModalState.FilterButton(filterTransactionsViewModel),
                statementOptions = dateOptions,
                filterButtonState = TransactionFilter.ALL,
                filterButtonText = resourceProvider.getString(R.string.all_transactions_button_text),
                cachedTransaction = when (val state = it.cachedAllTransactionsState) {
                    is TransactionsState.AllTransactionsFetched -> state.transactions
                    is TransactionsState.TransactionsPartiallyFetched -> state.transactions
                    else -> null
                },
                footerText = resourceProvider.getString(R.string.all_transactions_footer),
            )
        }
        // Both reads happen after the update above, so the cursor and the list state come from the
        // same cached snapshot.
        transactionCursor = uiState.value.cachedAllTransactionsCursor
        mutableTransactionsState.value = uiState.value.cachedAllTransactionsState
    }

    /**
     * The date is the text after the first "- " in the title, passed through longDateToIso; a
     * title without that separator is passed whole, because substringAfter then returns the full
     * string. A fetch starts only when the title differs from the current selection, while the
     * sheet is hidden either way.
     */
    private fun onDateOptionSelected(dateOption: StatementOption) {
        val statementDate = dateOption.title.substringAfter("- ").longDateToIso()
        val cycleType = dateOption.cycleTypeFor()
        if (uiState.value.selectedStatementDateOption.title != dateOption.title) {
            fetchTransactionsPage(dateOption, statementDate, cycleType)
        }
        hideFilterBottomSheet()
    }

    /**
     * Single entry point for UI actions. The when is exhaustive over the sealed Action, so any new
     * action needs a branch here.
     */
    fun dispatch(action: Action) {
        when (action) {
            is Action.DateOptionSelected -> onDateOptionSelected(action.dateOption)
            Action.FilterButtonClicked -> onFilterButtonClicked()
            Action.ResetButtonClicked -> onResetButtonClicked()
            Action.SheetDismissed -> hideFilterBottomSheet()
            Action.RetryTransactionsLoadClick -> retryTransactionsLoad()
            Action.TransactionsFetchErrorDismissed -> onTransactionsFetchErrorDismissed()
        }
    }

    fun showFilterBottomSheet() {
        mutableUiState.update {
            it.copy(filterTransactionsBottomSheetState = FilterTransactionsBottomSheetState.Shown)
        }
    }

    fun hideFilterBottomSheet() {
        mutableUiState.update {
            it.copy(filterTransactionsBottomSheetState = FilterTransactionsBottomSheetState.Hidden)
        }
    }

    fun hideStatementsSheet() {
        mutableStatementsState.update {
            it.copy(statementSheetState = StatementSheetState.Hidden)
        }
    }

    /**
     * Acts only when statements loaded successfully; otherwise the tap is ignored. The tapped year
     * is copied with expanded flipped and handed to replaceWhere with a predicate that compares
     * year numbers only, so matching does not depend on the expanded flag or the statements.
     */
    fun toggleStatementYear(statementYear: StatementYear) {
        (mutableStatementsState.value.statementsTabState.statementsState as? ServiceState.Success)?.let { success ->
            val newStatementYear = statementYear.copy(
                expanded = !statementYear.expanded
            )
            mutableStatementsState.update { state ->
                state.copy(
                    statementsTabState = state.statementsTabState.copy(
                        statementsState = ServiceState.Success(
                            success.data.replaceWhere(newStatementYear) { it.matches(statementYear) }
                        )
                    )
                )
            }
        }
    }

    /**
     * The isPSCC flag comes from the account's isCareCreditLineOfBusiness.
     */
    fun getManageDisputeUrl(): String =
        mfeUrlBuilder.buildUrl(MfePage.MANAGE_DISPUTE, account.accountId, isPSCC = account.isCareCreditLineOfBusiness)

    private fun StatementYear.matches(statementYear: StatementYear): Boolean {
        return statementYear.year == year
    }

    /**
     * Appends the next page to currentTransactions, using the stored cursor and the date and cycle
     * type derived from the current selection, as onDateOptionSelected does. A blank returned
     * cursor means the list is complete; otherwise it stays partially fetched. On failure the
     * loaded items travel in ErrorFetchingNextPage, and transactionCursor keeps its old value,
     * since it is set only on success.
     */
    fun fetchNextPage(currentTransactions: List<Transaction>) {
        val selectedDateOption = uiState.value.selectedStatementDateOption
        val startDate = selectedDateOption.title.substringAfter("- ").longDateToIso()
        val cycleType = selectedDateOption.cycleTypeFor()
        mutableTransactionsState.value = TransactionsState.LoadingNextPage(currentTransactions)
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            transactionRepository.fetch(
                account.accountId,
                account.idType,
                transactionCursor,
                startDate,
                cycleType
            )
                .onSuccess { response ->
                    transactionCursor = response.cursor
                    val state = if (transactionCursor.isBlank()) {
                        TransactionsState.AllTransactionsFetched(currentTransactions + response.transactions)
                    } else {
                        TransactionsState.TransactionsPartiallyFetched(selectedDateOption, currentTransactions + response.transactions)
                    }
                    // updateTransactions runs before the state is published, so the caches already
                    // hold the combined list when observers see it.
                    updateTransactions(state)
                    mutableTransactionsState.value = state
                    with(ActivityAnalytics) { analyticsHelper.logTransactions("Next page fetched, cursor: $transactionCursor") }
                }
                .onFailure { error ->
                    mutableTransactionsState.value = TransactionsState.ErrorFetchingNextPage(currentTransactions, error)
                    with(ActivityAnalytics) { analyticsHelper.logTransactions("Error fetching next page: $error, cursor: $transactionCursor") }
                }
        }
    }

    /**
     * Loads the first page for a date option, or the unfiltered list when selectedDateOption is
     * null, as on the initial load. No cursor is passed, so paging starts over. LoadingPage
     * carries the cached list so old items can remain visible.
     */
    fun fetchTransactionsPage(
        selectedDateOption: StatementOption? = null,
        statementDate: String? = null,
        transactionCycleType: TransactionCycleType = TransactionCycleType.ALL
    ) {
        mutableTransactionsState.value = TransactionsState.LoadingPage(uiState.value.cachedTransaction)
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            transactionRepository.fetch(
                account.accountId,
                account.idType,
                statementDate = statementDate,
                transactionCycleType = transactionCycleType
            )
                .onSuccess { response -> handleTransactionsResponse(response, selectedDateOption) }
                .onFailure { error -> handleFetchError(error, selectedDateOption)}
        }
    }

    /**
     * Stores the new cursor before choosing a state, since buildFetchedState and the log messages
     * read transactionCursor.
     */
    private fun handleTransactionsResponse(
        response: TransactionsResponse,
        selectedDateOption: StatementOption?,
    ) {
        with(ActivityAnalytics) { analyticsHelper.trackTransactionDetailsView() }
        transactionCursor = response.cursor
        val state = when {
            // An empty first page yields a no-transactions state regardless of the cursor.
            response.transactions.isEmpty() -> noTransactionsState(selectedDateOption)
            else -> buildFetchedState(response, selectedDateOption)
        }
        mutableTransactionsState.value = state
    }

    private fun buildFetchedState(
        response: TransactionsResponse,
        selectedDateOption: StatementOption?,
    ): TransactionsState {
        // Must run before updateTransactions below. It writes the new selectedStatementDateOption,
        // which updateTransactions checks to decide whether to refresh the all-transactions cache.
        updateFilterButton(selectedDateOption)
        // A partial fetch requires both a non-blank cursor and the INFINITE_SCROLL flag. With the
        // flag off, a first page is treated as the complete list even if the response carried a
        // cursor.
        return if (transactionCursor.isNotBlank() && featureStore.isFeatureEnabled(Feature.INFINITE_SCROLL)) {
            TransactionsState.TransactionsPartiallyFetched(selectedDateOption, response.transactions)
                .also {
                    updateTransactions(it)
                    with(ActivityAnalytics) { analyticsHelper.logTransactions("Transactions partially fetched, cursor: $transactionCursor") }
                }
        } else {
            TransactionsState.AllTransactionsFetched(response.transactions)
                .also {
                    updateTransactions(it)
                    with(ActivityAnalytics) { analyticsHelper.logTransactions("All transactions fetched, cursor: $transactionCursor") }
                }
        }
    }

    /**
     * Keeps cachedTransaction in step with the latest fetched list, or null for any other state.
     * Only while the selected option's title begins with TransactionFilter.ALL.value are the state
     * and cursor also saved as the all-transactions cache that onResetButtonClicked restores.
     */
    private fun updateTransactions(transactionsState: TransactionsState) {
        val transactions = when (transactionsState) {
            is TransactionsState.AllTransactionsFetched -> transactionsState.transactions
            is TransactionsState.TransactionsPartiallyFetched -> transactionsState.transactions
            else -> null
        }
        mutableUiState.update { it.copy(cachedTransaction = transactions) }
        if (uiState.value.selectedStatementDateOption.title.startsWith(TransactionFilter.ALL.value)) {
            mutableUiState.update {
                it.copy(
                    cachedAllTransactionsState = transactionsState,
                    cachedAllTransactionsCursor = transactionCursor
                )
            }
        }
    }

    /**
     * Does nothing for a null option, so the initial unfiltered load keeps the current button and
     * footer. Otherwise the footer is picked by title prefix: statement-ending first, then last,
     * else the all-transactions footer. The button shows a fixed all-transactions label for the
     * ALL prefix and the option title for anything else.
     */
    private fun updateFilterButton(selectedDateOption: StatementOption?) {
        if (selectedDateOption != null) {
            val statementOptionsFooterRes: Int = when {
                selectedDateOption.title.startsWith(TransactionFilter.STATEMENT_ENDING.value) -> {
                    R.string.transaction_from_finding_statement
               }
                selectedDateOption.title.startsWith(TransactionFilter.LAST.value) -> {
                    R.string.transaction_from_last_60_days
                }
                else -> R.string.all_transactions_footer
            }
            val transactionFilter = transactionFilterFor(selectedDateOption.title)
            val filterButtonText = when {
                selectedDateOption.title.startsWith(TransactionFilter.ALL.value) -> {
                    resourceProvider.getString(R.string.all_transactions_button_text)
                }
                else -> selectedDateOption.title
            }
            mutableUiState.update {
                it.copy(
                    selectedStatementDateOption = selectedDateOption,
                    filterButtonState = transactionFilter,
                    filterButtonText = filterButtonText,
                    footerText = resourceProvider.getString(statementOptionsFooterRes)
                )
            }
        }
    }

    /**
     * Falls through to STATEMENT_ENDING for any title that has neither the ALL nor the LAST
     * prefix.
     */
    private fun transactionFilterFor(title: String): TransactionFilter = when {
        title.startsWith(TransactionFilter.ALL.value) -> TransactionFilter.ALL
        title.startsWith(TransactionFilter.LAST.value) -> TransactionFilter.LAST
        else -> TransactionFilter.STATEMENT_ENDING
    }

    /**
     * Both branches clear cachedTransaction. Without a date option the result is
     * NoTransactionsAvailable. With one, the selection and button are still updated, using the raw
     * title as button text and leaving footerText as it was, and the result is
     * NoFilterTransactionAvailable.
     */
    private fun noTransactionsState(selectedDateOption: StatementOption?): TransactionsState {
        return if (selectedDateOption == null) {
            mutableUiState.update { it.copy(cachedTransaction = null) }
            with(ActivityAnalytics) { analyticsHelper.logTransactions("No transactions available, cursor: $transactionCursor") }
            TransactionsState.NoTransactionsAvailable
        } else {
            val transactionFilter = transactionFilterFor(selectedDateOption.title)
            mutableUiState.update {
                it.copy(
                    selectedStatementDateOption = selectedDateOption,
                    filterButtonState = transactionFilter,
                    filterButtonText = selectedDateOption.title,
                    cachedTransaction = null
                )
            }
            with(ActivityAnalytics) { analyticsHelper.logTransactions("No transactions available, cursor: $transactionCursor") }
            TransactionsState.NoFilterTransactionAvailable
        }
    }

    /**
     * A failed filtered fetch keeps the cached list visible through FilterError and opens the
     * error modal with the message, or an empty string. It records the option in
     * previouslySelectedStatementDateOption so retryTransactionsLoad can repeat it. A failed
     * initial load becomes ErrorFetchingInitialPage instead.
     */
    private fun handleFetchError(error: Throwable, selectedDateOption: StatementOption?) {
        if (selectedDateOption != null) {
            mutableTransactionsState.value = TransactionsState.FilterError(uiState.value.cachedTransaction)
            mutableUiState.update {
                it.copy(
                    filterModalState = FilterModalState.FilterTransactionsFetchError(error.message.orEmpty()),
                    previouslySelectedStatementDateOption = selectedDateOption
                )
            }
        } else {
            mutableTransactionsState.value = TransactionsState.ErrorFetchingInitialPage(error)
            with(ActivityAnalytics) { analyticsHelper.logTransactions("Initial page fetch error: ${error.message}, cursor: $transactionCursor") }
        }
    }

    /**
     * The modal state is cleared from a coroutine launched in viewModelScope rather than directly
     * on the calling path.
     */
    private fun hideFilterModal() {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(
                    filterModalState = FilterModalState.Hidden
                )
            }
        }
    }

    /**
     * If a list was cached, it is shown again as AllTransactionsFetched, whichever state it came
     * from; with no cache, transactionsState is left unchanged. The modal is hidden either way.
     */
    private fun onTransactionsFetchErrorDismissed() {
        uiState.value.cachedTransaction?.let {
            mutableTransactionsState.value = TransactionsState.AllTransactionsFetched(it)
        }
        hideFilterModal()
    }

    /**
     * Repeats the filtered fetch that failed. The date and cycle type are derived from
     * previouslySelectedStatementDateOption with the same prefix rule cycleTypeFor uses.
     */
    private fun retryTransactionsLoad() {
        val selectedDateOption = uiState.value.previouslySelectedStatementDateOption
        val startDate = selectedDateOption.title.substringAfter("- ").longDateToIso()
        val cycleType = if (selectedDateOption.title.startsWith(TransactionFilter.LAST.value)) {
            TransactionCycleType.RECENT
        } else {
            TransactionCycleType.ALL
        }
        fetchTransactionsPage(selectedDateOption, startDate, cycleType)
        hideFilterModal()
    }

    /**
     * Null means statements could not be loaded and maps to Error; an empty list is still Success.
     */
    private fun List<Statement>?.toStatementsServiceState(): ServiceState<List<StatementYear>> {
        return when {
            this == null -> ServiceState.Error()
            else -> ServiceState.Success(this.toStatementYears())
        }
    }

    /**
     * Groups by year in order of first appearance, since groupBy keeps insertion order. A year
     * starts expanded when it is the current year or the year of the first statement in the list.
     * firstStatementYear is null only for an empty list, which has no groups, so the fallback to
     * entry.key is never evaluated.
     */
    private fun List<Statement>.toStatementYears(): List<StatementYear> {
        val firstStatementYear = if (!this.isEmpty()) this[0].date.year else null
        return this.groupBy { it.date.year }.map { entry ->
            StatementYear(
                year = entry.key,
                expanded = entry.key.isCurrentOrFirstYear(firstStatementYear ?: entry.key),
                statements = entry.value
            )
        }
    }

    /**
     * Reads the clock through Year.now, so which years start expanded depends on the current year
     * when the list is built.
     */
    private fun Int.isCurrentOrFirstYear(firstStatementYear: Int): Boolean {
        val currentYear = Year.now().value
        return this == currentYear || this == firstStatementYear
    }

    /**
     * Wraps a StatementSheetState built from the statement and this account in Shown.
     */
    fun showStatementSheet(statement: Statement) {
        mutableStatementsState.update {
            it.copy(statementSheetState = StatementSheetState.Shown(StatementSheetState(statement, account)))
        }
    }

    /**
     * LAST-prefixed titles request RECENT cycles; every other title, including statement-ending
     * ones, requests ALL.
     */
    private fun StatementOption.cycleTypeFor() =
        if (title.startsWith(TransactionFilter.LAST.value)) TransactionCycleType.RECENT else TransactionCycleType.ALL
}
