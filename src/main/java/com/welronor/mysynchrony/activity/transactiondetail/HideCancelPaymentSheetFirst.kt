package com.welronor.mysynchrony.activity.transactiondetail

import androidx.compose.material3.SheetState

/**
 * Suspends the caller until hide() returns, so call it from a coroutine.
 */
suspend fun hideCancelPaymentSheetFirst(sheetState: SheetState) {
    sheetState.hide()
}
