package com.welronor.onering.core.ui.bottomsheet

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/** Shared composable lambdas used by the BRC bottom sheet modal. */
@OptIn(ExperimentalMaterial3Api::class)
object ComposableSingletonsBRCBottomSheetModalKt {
    /**
     * Kept as one shared instance, so the sheet gets the same lambda on every recomposition.
     */
    val dragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    /**
     * Passes straight through to showBrcDefaultContent, so the sheet body is defined there.
     */
    val defaultContent: @Composable () -> Unit = {
        showBrcDefaultContent()
    }
}
