/*
 * Suspends until the given error bottom sheet finishes hiding.
 */
package com.welronor.mysynchrony.makepayment.addpaymentmethod

import androidx.compose.material3.SheetState

private suspend fun HideErrorSheetEffect(modalBottomSheetState: SheetState) {
    modalBottomSheetState.hide()
}
