/*
 * Builds the rows of a transaction list. It produces either one row per transaction, or pending
 * and completed sections with headers plus an optional footer derived from the paging state in the
 * config.
 */
package com.welronor.mysynchrony.activity

import com.welronor.mysynchrony.domain.Transaction

internal fun List<Transaction>.toTransactionListItems(config: TransactionListItemsConfig): List<TransactionListItem> {
    return when (config) {
        TransactionListItemsConfig.WithoutHeaders -> this.map { transaction ->
            TransactionListItem.TransactionItem(
                transaction = transaction,
            )
        }
        is TransactionListItemsConfig.WithHeaders -> {
            // partition keeps input order within each group, and pending items are emitted first,
            // so the pending section always precedes the completed one.
            val (pending, posted) = this.partition { transaction ->
                transaction.isPendingOrProcessing
            }
            val items = mutableListOf<TransactionListItem>()
            if (pending.isNotEmpty()) {
                items += TransactionListItem.Header(config.pendingHeaderText)
                items += pending.map { transaction -> TransactionListItem.TransactionItem(transaction) }
            }
            if (posted.isNotEmpty()) {
                items += TransactionListItem.Header(config.completedHeaderText)
                // The spending-trends row is added only when at least one posted transaction
                // exists, right after the completed header.
                items += TransactionListItem.SpendingTrendsCTA
                items += posted.map { transaction -> TransactionListItem.TransactionItem(transaction) }
            }
            val serviceState = config.serviceState
            val footerState = when (serviceState) {
                is ActivityViewModel.TransactionsState.LoadingNextPage -> TransactionListItem.FooterState.Loading
                is ActivityViewModel.TransactionsState.AllTransactionsFetched -> TransactionListItem.FooterState.EndOfTransactions
                is ActivityViewModel.TransactionsState.ErrorFetchingNextPage -> TransactionListItem.FooterState.Error
                else -> TransactionListItem.FooterState.None
            }
            // Any other paging state adds no footer, so an empty input then yields an empty list.
            if (footerState != TransactionListItem.FooterState.None) {
                items += TransactionListItem.Footer(footerState)
            }
            items
        }
    }
}
