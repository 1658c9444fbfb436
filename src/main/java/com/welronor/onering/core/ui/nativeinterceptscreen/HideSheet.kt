package com.welronor.onering.core.ui.nativeinterceptscreen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Hides the bottom sheet of the given SheetState.
 *
 * @param sheetState The SheetState associated with the bottom sheet to hide.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSheet(sheetState: SheetState) {
    // Suspends until the sheet has finished hiding, so it must be called from a coroutine.
    sheetState.hide()
}
