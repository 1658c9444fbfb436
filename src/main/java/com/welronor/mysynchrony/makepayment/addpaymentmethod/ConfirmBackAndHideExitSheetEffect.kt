package com.welronor.mysynchrony.makepayment.addpaymentmethod

import androidx.compose.material3.SheetState

private suspend fun ConfirmBackAndHideExitSheetEffect(
    onConfirmBack: () -> Unit,
    modalBottomSheetState: SheetState
) {

    // Pop back before closing the exit confirmation modal
    onConfirmBack()

    // Hide the exit confirmation modal
    modalBottomSheetState.hide()
}
