package com.welronor.onering.core.ui.bottomsheet

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/** Shared composable lambdas used by the SyPi bottom sheet modal. */
@OptIn(ExperimentalMaterial3Api::class)
object ComposableSingletonsSyPiBottomSheetModalKt {
    val dragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    /**
     * Delegates to SyPiBottomSheetModal, so the sheet body comes from that function.
     */
    val defaultContent: @Composable () -> Unit = {
        SyPiBottomSheetModal()
    }
}
