/*
 * Loads spending categories for one account and statement date, turns the server response into
 * display rows, and publishes them as view state. Init and OnDateSelected both go through
 * loadSpendingCategories, which cancels any running load, calls the server, and writes either the
 * parsed rows, an empty result, or a failure state. SetSortToggle re-sorts the rows already in
 * state without calling the server. Network errors are also sent once through the events flow,
 * separate from the state.
 */
package com.welronor.onering.spendcategories.viewmodel

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import com.welronor.onering.accountservicing.AccountServicing
import com.welronor.onering.accountservicing.SpendingCategoriesRequest
import com.welronor.onering.accountservicing.SpendingCategoriesResponse
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.ui.R
import com.welronor.onering.core.viewmodel.StateFlowViewModel
import com.welronor.onering.spendcategories.theme.SpendCategoryName
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Fetches spending category data from the server (via [AccountServicing]).
 * Parses categories, maps icons/colors, applies sort, emits.
 */
class SpendingCategoriesViewModel :
    StateFlowViewModel<SpendingCategoriesViewState, SpendingCategoriesStateEvent>(
        initialState = SpendingCategoriesViewState(isLoading = true)
    ) {

    /**
     * Buffered, so an error sent while no collector is active waits to be received; receiveAsFlow
     * hands each event to only one collector.
     */
    private val eventChannel = Channel<SpendingCategoriesEvents>(Channel.BUFFERED)
    val events: Flow<SpendingCategoriesEvents> = eventChannel.receiveAsFlow()

    /**
     * Holds the running load so the next date selection can cancel it.
     */
    private var loadJob: Job? = null

    override fun onStateEvent(stateEvent: SpendingCategoriesStateEvent) {
        when (stateEvent) {
            is SpendingCategoriesStateEvent.Init -> {
                loadSpendingCategories(
                    creditAuthClient = stateEvent.creditAuthClient,
                    accountId = stateEvent.accountId.value,
                    accountIdType = stateEvent.accountIdType.value,
                    statementDate = null,
                )
            }

            is SpendingCategoriesStateEvent.OnDateSelected -> {
                loadSpendingCategories(
                    creditAuthClient = stateEvent.creditAuthClient,
                    accountId = stateEvent.accountId.value,
                    accountIdType = stateEvent.accountIdType.value,
                    statementDate = stateEvent.statementDate,
                )
            }

            is SpendingCategoriesStateEvent.SetSortToggle -> {
                // Each load resets this flag to false, matching its descending order, so the first
                // toggle gives true and switches to ascending.
                val newSortOrder = !getMutableStateFlow().value.sortCategoryState
                updateState {
                    copy(
                        categoryList = sortCategories(getMutableStateFlow().value.categoryList, newSortOrder),
                        sortCategoryState = newSortOrder,
                    )
                }
            }
        }
    }

    /**
     * Calls the server for spending categories.
     */
    private fun loadSpendingCategories(
        creditAuthClient: CreditAuthClient,
        accountId: String,
        accountIdType: String,
        statementDate: LocalDate?,
    ) {
        // Loading is shown right away, even before the previous job is cancelled.
        updateState { copy(isLoading = true) }

        // Without the cancel, a slow answer for an earlier date could overwrite the result for the
        // date picked later.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val request = SpendingCategoriesRequest(
                accountId = AccountId(accountId),
                accountIdType = AccountIdType(accountIdType),
                statementDate = statementDate,
            )

            // The call runs with AccountServicing as receiver, so its getSpendingCategories on the
            // client is in scope; fold picks a branch by success or failure.
            with(AccountServicing) { creditAuthClient.getSpendingCategories(request) }.fold(
                onSuccess = { response ->
                    val spendings = response.spendings
                    if (spendings.isNullOrEmpty()) {
                        // No spending data: show an empty list with a zero total
                        updateState {
                            // The statement date here is the requested one, so on Init it stays
                            // null.
                            copy(
                                categoryList = emptyList(),
                                categoryListWheel = emptyList(),
                                totalAmount = "0.0",
                                selectedStatementDate = statementDate,
                                sortCategoryState = false,
                                isLoading = false,
                            )
                        }
                    } else {
                        // The list is known to be non-empty here, so the fallback is not reached;
                        // only the first spending entry is used.
                        val spending = spendings.firstOrNull()
                            ?: SpendingCategoriesResponse.Spending("", emptyList(), null)

                        // The date comes from the response rather than the request, so Init shows
                        // whatever date the server returned.
                        val statementDateResult = spending.statementDate

                        // The total string goes to the state unchanged, and the rows arrive
                        // already sorted largest first.
                        val (total, categories) = spendingToCategoryList(spending)

                        updateState {
                            // The flag is reset to false because the rows are in descending order.
                            copy(
                                categoryList = categories,
                                categoryListWheel = categories,
                                totalAmount = total,
                                selectedStatementDate = statementDateResult,
                                sortCategoryState = false,
                                isLoading = false,
                            )
                        }
                    }
                },
                onFailure = { error ->
                    ensureActive()
                    updateState {
                        // Lists and total become null, unlike the empty-list case; the selected
                        // date and sort flag keep their previous values. ensureActive above stops
                        // a cancelled job before it writes this state or sends an error.
                        copy(
                            categoryList = null,
                            categoryListWheel = null,
                            totalAmount = null,
                            isLoading = false,
                        )
                    }
                    eventChannel.send(SpendingCategoriesEvents.NetworkError(error))
                },
            )
        }
    }

    /**
     * Parses the API category data into UI-ready [Category] objects.
     * Maps server category names to [SpendCategoryName], assigns icons and colors,
     * extracts percentages and amounts.
     */
    private fun spendingToCategoryList(
        spending: SpendingCategoriesResponse.Spending,
    ): Pair<String, List<Category>> {
        // A missing total becomes an empty string, not "0.0" as in the no-data case.
        val total = spending.totalAmount ?: ""
        val categories = spending.spendingCategories?.map { category ->
            val categoryName = category.category?.let { name ->
                // "Grocery" from the server maps to GROCERIES
                val mappedName = if (name == "Grocery") {
                    SpendCategoryName.GROCERIES
                } else {
                    // Names fromDisplayName does not recognise, like a missing name, fall back to
                    // OTHER.
                    SpendCategoryName.fromDisplayName(name)
                }
                mappedName ?: SpendCategoryName.OTHER
            } ?: SpendCategoryName.OTHER

            // For example "12.5 %" becomes 12.5f; a missing or unparseable value becomes 0f.
            val percentage = category.percentage
                ?.replace("%", "")
                ?.trim()
                ?.toFloatOrNull() ?: 0f

            // For example "42.10" becomes 42.1; a missing or non-numeric amount becomes 0.0.
            val amount = category.amount?.toDoubleOrNull() ?: 0.0

            // Every row gets the same icon and grey color, whatever its category.
            Category(
                title = categoryName,
                percentage = percentage,
                icon = R.drawable.ic_categories,
                color = Color(0xFF636363),
                total = amount,
            )
        } ?: emptyList()

        // Sort descending by amount (largest spend first)
        return total to categories.sortedByDescending { it.total }
    }

    /** Sorts categories ascending by total when [sortAscending] is true, descending when false. */
    private fun sortCategories(
        categories: List<Category>?,
        sortAscending: Boolean,
    ): List<Category>? {
        // A null list stays null; rows with equal totals keep their relative order.
        return if (sortAscending) {
            categories?.sortedBy { it.total }
        } else {
            categories?.sortedByDescending { it.total }
        }
    }

    /**
     * Represents a transaction category for display
     */
    data class Category(
        val title: SpendCategoryName,
        val percentage: Float,
        @param:DrawableRes val icon: Int,
        val color: Color,
        val total: Double,
    )
}
