/*
 * Renders one row of a lazy transaction list by index, picking a composable for each
 * TransactionListItem kind and passing in the click and retry callbacks from the constructor. The
 * UI state decides whether the spending trends row appears and supplies the end-of-list text. A
 * divider follows every row, even one that draws nothing.
 */
package com.welronor.mysynchrony.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.welronor.mysynchrony.accountsummary.composables.TransactionItem
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.ui.DisplayLoading
import com.welronor.mysynchrony.ui.SyfDivider

class TransactionsListItemContent(
    private val items: List<TransactionListItem>,
    private val uiState: ActivityViewModel.UiState,
    private val onSpendingTrendsClick: () -> Unit,
    private val onTransactionClick: (Transaction) -> Unit,
    private val onErrorRetry: () -> Unit,
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // An index outside items throws IndexOutOfBoundsException, so the list's item count must
        // match items.size.
        val item = items[index]

        when (item) {
            is TransactionListItem.SpendingTrendsCTA -> {
                // When spend management is unavailable this row draws nothing but still gets the
                // divider below.
                if (uiState.isSpendManagementAvailable) {
                    SpendingTrendsItem(onSpendingTrendsClick = onSpendingTrendsClick)
                }
            }
            is TransactionListItem.Header -> {
                ListHeader(text = item.text)
            }
            is TransactionListItem.TransactionItem -> {
                val transactionItem = item.transaction
                TransactionItem(transaction = transactionItem) {
                    onTransactionClick(item.transaction)
                }
            }
            is TransactionListItem.Footer -> {
                // Loading shows a spinner, and Error shows a retry control wired to onErrorRetry.
                when (item.footerState) {
                    is TransactionListItem.FooterState.EndOfTransactions ->
                        EndOfListView(text = uiState.footerText)
                    is TransactionListItem.FooterState.None -> {}
                    is TransactionListItem.FooterState.Loading ->
                        DisplayLoading()
                    is TransactionListItem.FooterState.Error ->
                        LoadMoreError(onClick = onErrorRetry)
                }
            }
        }

        SyfDivider()
    }
}
