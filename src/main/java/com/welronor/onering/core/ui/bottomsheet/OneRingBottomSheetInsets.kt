/*
 * Exposes Material 3's default bottom sheet window insets, and the file-wide opt-in covers the
 * experimental BottomSheetDefaults API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.welronor.onering.core.ui.bottomsheet

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable

object OneRingBottomSheetInsets {
    val defaultWindowInsets: WindowInsets
        /**
         * The getter is composable because the default insets can only be read during composition.
         */
        @Composable
        get() = BottomSheetDefaults.windowInsets
}
