package com.welronor.mysynchrony.accountsummary.composables.activitycard

import androidx.compose.runtime.Composable
import androidx.compose.material3.BottomSheetDefaults.DragHandle

/**
 * Shared composable slot lambdas; the last three are identical and each renders only
 * InvisibleActionsHeaderItem.
 */
internal object ComposableSingletonsAccountServiceBottomSheetKt {
    val `lambda-1`: @Composable () -> Unit = {
        DragHandle()
    }

    val `lambda-2`: @Composable () -> Unit = {
        InvisibleActionsHeaderItem()
    }

    val `lambda-3`: @Composable () -> Unit = {
        InvisibleActionsHeaderItem()
    }

    val `lambda-4`: @Composable () -> Unit = {
        InvisibleActionsHeaderItem()
    }
}
