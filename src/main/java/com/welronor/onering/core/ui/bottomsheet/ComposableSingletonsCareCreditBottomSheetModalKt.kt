/*
 * Holds two composable lambdas for the CareCredit modal: the stock Material 3 drag handle, and a
 * body that calls showCareCreditDefaultContent.
 */
package com.welronor.onering.core.ui.bottomsheet

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/** Shared composable lambdas used by the CareCredit bottom sheet modal. */
@OptIn(ExperimentalMaterial3Api::class)
object ComposableSingletonsCareCreditBottomSheetModalKt {
    /**
     * This is built once with the object, so every caller receives the same lambda instance.
     */
    val dragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    val defaultContent: @Composable () -> Unit = {
        showCareCreditDefaultContent()
    }
}
