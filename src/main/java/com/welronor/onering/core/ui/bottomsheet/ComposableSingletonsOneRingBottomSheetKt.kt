package com.welronor.onering.core.ui.bottomsheet

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/** Shared composable lambdas used by the OneRing bottom sheet. */
@OptIn(ExperimentalMaterial3Api::class)
object ComposableSingletonsOneRingBottomSheetKt {
    /**
     * Default Material 3 handle with no custom modifier or colour.
     */
    val dragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }
}
