package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Singleton instances for composable content used in Sypi button components.
 */
object OneRingTertiaryButtonLeadingContent {
    /**
     * Shared composable lambda that renders a ChevronLeft icon.
     */
    @JvmField
    val oneRingTertiaryButtonLeadingContent: @Composable () -> Unit =
        @Composable {
            // Render a left-facing chevron icon.
            Icon(
                imageVector = Icons.Filled.ChevronLeft,
                contentDescription = "Chevron Left"
            )
        }
}
