/*
 * Filter modal states: hidden, a fetch error carrying its message, or a filter button holding its
 * view model.
 */
package com.welronor.mysynchrony.activity

sealed class FilterModalState {
    data object Hidden : FilterModalState()

    data class FilterTransactionsFetchError(
        val errorMessage: String,
    ) : FilterModalState()

    class FilterButton(
        val viewModel: FilterTransactionsViewModel,
    ) : FilterModalState()
}
