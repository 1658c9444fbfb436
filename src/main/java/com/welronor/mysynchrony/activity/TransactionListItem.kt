/*
 * Models every row kind a transaction list can show as one sealed hierarchy, so a when over the
 * rows must handle each kind.
 */
package com.welronor.mysynchrony.activity

import com.welronor.mysynchrony.domain.Transaction

sealed class TransactionListItem {
    data class Header(val text: String) : TransactionListItem()
    data class TransactionItem(val transaction: Transaction) : TransactionListItem()
    data object SpendingTrendsCTA : TransactionListItem()
    data class Footer(val footerState: FooterState) : TransactionListItem()

    /**
     * Sealed, so a when on the footer state must cover all four states.
     */
    sealed class FooterState {
        data object EndOfTransactions : FooterState()
        data object None : FooterState()
        data object Loading : FooterState()
        data object Error : FooterState()
    }
}
