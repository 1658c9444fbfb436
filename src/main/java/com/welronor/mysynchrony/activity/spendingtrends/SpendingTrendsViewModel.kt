/*
 * Holds the state for a spending trends screen. On creation it loads the selected account's
 * statements and turns them into filter options: an all-statements option plus up to four
 * statement dates. It then requests spending categories for whichever option is selected. The
 * screen observes one UiState flow, and picking an option updates that flow and starts a new
 * spending request. Statement loading and spending requests each keep a single Job, so a newer
 * call cancels the earlier one, and a failure in either request sets spendingCategoriesState to
 * Error.
 */
package com.welronor.mysynchrony.activity.spendingtrends

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.analytics.trackNetworkError
import com.welronor.mysynchrony.data.StatementsRepository
import com.welronor.mysynchrony.data.TransactionRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.SpendingCategoriesParameters
import com.welronor.mysynchrony.domain.Statement
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.formatMonthDayYear
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Caps the dated options, so ten statements give five options in total: the all-statements option
 * plus four dates.
 */
private const val NUMBER_OF_STATEMENTS_TO_SHOW = 4

@HiltViewModel
class SpendingTrendsViewModel @Inject constructor(
    session: Session,
    private val transactionRepository: TransactionRepository,
    private val statementsRepository: StatementsRepository,
    private val resourceProvider: ResourceProvider,
    private val analyticsHelper: AnalyticsHelper,
) : ViewModel() {
    /**
     * Only Finished and NotStarted count as idle for isInProgress. In this class Finished is
     * reached only through updateSpendingCategoriesState.
     */
    sealed class SpendingCategoriesState {
        data object Error : SpendingCategoriesState()

        data object Finished : SpendingCategoriesState()

        data object Loading : SpendingCategoriesState()

        data object NotStarted : SpendingCategoriesState()

        data class Success(val params: SpendingCategoriesParameters) : SpendingCategoriesState()
    }

    /**
     * A null statementDate stands for all statements. Selection is matched by title everywhere in
     * this class, not by date.
     */
    data class StatementOption(
        val title: String,
        val statementDate: LocalDate?,
        val isSelected: Boolean,
    ) {
        fun withSelected(isSelected: Boolean): StatementOption = copy(isSelected = isSelected)
    }

    data class UiState(
        val account: Account,
        val spendingCategoriesState: SpendingCategoriesState = SpendingCategoriesState.NotStarted,
        val spendingCategoriesParameters: SpendingCategoriesParameters? = null,
        val statementsList: List<Statement> = listOf(),
        val showFilterBottomSheet: Boolean = false,
        val statementOptions: List<StatementOption> = listOf(),
        val selectedStatementOption: StatementOption,
    ) {
        /**
         * This is true for Loading, Success and Error alike, not only while a request is running.
         */
        val isInProgress: Boolean
            get() =
                spendingCategoriesState != SpendingCategoriesState.Finished &&
                    spendingCategoriesState != SpendingCategoriesState.NotStarted
    }

    /**
     * Construction throws IllegalStateException when the session has no selected account.
     */
    private val account: Account = checkNotNull(session.getSelectedAccount())
    /**
     * Starts with the all-statements option selected. buildStatementOptions later restores the
     * selection by comparing against this title.
     */
    private val _state =
        MutableStateFlow(
            UiState(
                account = account,
                selectedStatementOption =
                    SpendingTrendsViewModel.StatementOption(
                        resourceProvider.getString(R.string.all_statements_option),
                        null,
                        true,
                    ),
            ),
        )
    val state: StateFlow<UiState> = _state

    private var fetchJob: Job? = null

    /**
     * Cancelling the previous job stops an older request from overwriting the state after a newer
     * selection.
     */
    private fun fetchSpendingTrendsForDates(statementDates: List<LocalDate>?) {
        fetchJob?.cancel()
        fetchJob =
            viewModelScope.launch {
                _state.update { it.copy(spendingCategoriesState = SpendingCategoriesState.Loading) }
                // A null date requests spending for all statements.
                val requestDates = statementDates.takeIf { !it.isNullOrEmpty() } ?: listOf(null)

                // The first successful response wins; failures fall through to the next date.
                for (statementDate in requestDates) {
                    // Each date is requested in turn and awaited before the next one is tried.
                    val result =
                        transactionRepository.fetchSpendingCategories(
                            accountId = account.accountId,
                            accountIdType = account.idType,
                            statementDate = statementDate,
                        )
                    if (result.isSuccess) {
                        // getOrThrow cannot throw here, because isSuccess was checked first.
                        val response = result.getOrThrow()
                        _state.update {
                            it.copy(
                                spendingCategoriesState =
                                    SpendingCategoriesState.Success(
                                        params = response.params,
                                    ),
                                spendingCategoriesParameters = response.params,
                            )
                        }
                        // Leaving the coroutine here skips the Error update below.
                        return@launch
                    }
                }

                // This is reached only after every requested date has failed; for a single-date
                // list, one failure is enough.
                _state.update {
                    it.copy(spendingCategoriesState = SpendingCategoriesState.Error)
                }
            }
    }

    private var statementsJob: Job? = null

    /**
     * This block must stay below the fetchJob and statementsJob declarations. Otherwise their null
     * initializers would run after loadStatements and drop the job reference it stores.
     */
    init {
        loadStatements()
    }

    /**
     * This is public, so the screen can call it again to retry. Each call cancels any statements
     * request still running.
     */
    fun loadStatements() {
        statementsJob?.cancel()
        statementsJob =
            viewModelScope.launch {
                val result =
                    statementsRepository.fetchStatements(
                        accountId = account.accountId,
                        accountIdType = account.idType,
                    )
                // Options always begin with the all-statements entry, so options[0] exists even
                // for an empty statement list. If no title matches the previous selection, that
                // first entry is selected. Spending is then fetched for the selected date, or for
                // all statements when the date is null.
                result.fold(
                    onSuccess = { response ->
                        val options = buildStatementOptions(statements = response)
                        if (options.none { it.isSelected }) options[0] = options[0].withSelected(true)
                        val selected = options.first { it.isSelected }
                        _state.update {
                            it.copy(
                                statementsList = response,
                                statementOptions = options,
                                selectedStatementOption = selected,
                            )
                        }

                        fetchSpendingTrendsForDates(statementDates = selected.statementDate?.let { listOf(it) })
                    },
                    onFailure = {
                        analyticsHelper.trackNetworkError(
                            "Load statements error: $it",
                        )
                        _state.update {
                            it.copy(spendingCategoriesState = SpendingCategoriesState.Error)
                        }
                    },
                )
            }
    }

    /**
     * Builds the options fresh from the statements and then carries the current selection over by
     * title. For example, if a dated option was selected and its statement is no longer among the
     * first four, no option ends up selected.
     */
    private fun buildStatementOptions(statements: List<Statement>): MutableList<StatementOption> {
        val options = mutableListOf<StatementOption>()
        options.add(
            StatementOption(
                title = resourceProvider.getString(R.string.all_statements_option),
                statementDate = null,
                isSelected = true,
            ),
        )

        statements.take(NUMBER_OF_STATEMENTS_TO_SHOW).forEach { statement ->
            options.add(
                StatementOption(
                    title = resourceProvider.getString(R.string.multiple_statements_option, statement.date.formatMonthDayYear()),
                    statementDate = statement.date,
                    isSelected = false,
                ),
            )
        }

        // This reads the state as it is when the statements response arrives, before that response
        // is written into it.
        val selected = _state.value.selectedStatementOption
        options.replaceAll { it.withSelected(it.title == selected.title) }
        return options
    }

    /**
     * Hides the filter sheet and marks the option with the same title as selected. The passed
     * option is stored as selected even if no entry in the list shares its title.
     */
    fun selectStatementOption(dateOption: StatementOption) {
        val updatedOptions =
            _state.value.statementOptions.toMutableList().apply {
                replaceAll { option ->
                    option.withSelected(option.title == dateOption.title)
                }
            }
        _state.update {
            it.copy(
                showFilterBottomSheet = false,
                statementOptions = updatedOptions,
                selectedStatementOption = dateOption.withSelected(true),
            )
        }
        // A null list makes the fetch send a single null date, which requests all statements.
        if (dateOption.statementDate == null) {
            fetchSpendingTrendsForDates(statementDates = null)
        } else {
            fetchSpendingTrendsForDates(listOf(dateOption.statementDate))
        }
    }

    fun setFilterSheetVisible(show: Boolean) {
        _state.update { it.copy(showFilterBottomSheet = show) }
    }

    /**
     * Replaces the spending state as given, with no checks. It is the only way the shown code
     * reaches Finished.
     */
    fun updateSpendingCategoriesState(updatedSpendingCategoriesState: SpendingCategoriesState) {
        _state.update {
            it.copy(
                spendingCategoriesState = updatedSpendingCategoriesState,
            )
        }
    }
}
