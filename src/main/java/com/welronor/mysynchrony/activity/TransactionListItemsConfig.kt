/*
 * Chooses whether rows get pending and completed header texts plus the service state, or no
 * headers.
 */
package com.welronor.mysynchrony.activity

sealed class TransactionListItemsConfig {
    data class WithHeaders(
        val pendingHeaderText: String,
        val completedHeaderText: String,
        val serviceState: ActivityViewModel.TransactionsState
    ) : TransactionListItemsConfig()

    data object WithoutHeaders : TransactionListItemsConfig()
}
