/*
 * Bottom sheet visibility, either hidden or shown; the empty companion lets extension members
 * attach to the type.
 */
package com.welronor.mysynchrony.activity

sealed class FilterTransactionsBottomSheetState {
    data object Hidden : FilterTransactionsBottomSheetState()

    data object Shown : FilterTransactionsBottomSheetState()

    companion object
}
