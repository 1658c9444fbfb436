package com.welronor.mysynchrony.accountsummary.composables.activitycard

import androidx.compose.runtime.Composable
import com.welronor.mysynchrony.ui.showDragHandle

/**
 * Singleton holder for one shared lambda that only calls showDragHandle.
 */
internal object ComposableSingletonsNicknameBottomSheetKt {
    val `lambda-1`: @Composable () -> Unit = {
        showDragHandle()
    }
}
