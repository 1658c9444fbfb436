/*
 * Suspends while hiding the exit confirmation bottom sheet through its SheetState.
 */
package com.welronor.mysynchrony.makepayment.addpaymentmethod

import androidx.compose.material3.SheetState

private suspend fun HideExitConfirmationSheetEffect(
    modalBottomSheetState: SheetState
) {
    modalBottomSheetState.hide()
}
