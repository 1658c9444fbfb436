package com.welronor.mysynchrony.accountsummary.composables.activitycard

import androidx.compose.runtime.Composable
import androidx.compose.material3.BottomSheetDefaults.DragHandle

/**
 * Singleton holder for one shared lambda that only calls DragHandle.
 */
internal object ComposableSingletonsStatementsTabKt {
    val `lambda-1`: @Composable () -> Unit = {
        DragHandle()
    }
}
