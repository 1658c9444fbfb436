package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Holds a shared composable lambda that renders a ChevronRight icon
 * through the Material `Icon` composable.
 */
object OneRingTertiaryButtonTrailingContent {
    /**
     * Built once when the object initializes, so every caller shares this same lambda instance.
     */
    @JvmField
    val oneRingTertiaryButtonTrailingContent: @Composable () -> Unit =
        @Composable {
        // contentDescription is the text screen readers announce for this icon.
        Icon(
            imageVector = Icons.Filled.ChevronRight,
            contentDescription = "Chevron Right"
        )
    }
}
