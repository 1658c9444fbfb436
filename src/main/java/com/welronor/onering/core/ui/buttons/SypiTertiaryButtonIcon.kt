package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Holds a shared composable lambda that renders a ChevronLeft icon.
 *
 * The @JvmField annotation exposes the lambda as a static field.
 */
object SypiTertiaryButtonIcon {
    /**
     * Built once when the object initializes; callers share this instance through a static field.
     */
    @JvmField
    val sypiTertiaryButtonIcon: @Composable () -> Unit =
        @Composable {
            // Icon uses the current content color as its tint unless one is passed.
            Icon(
                imageVector = Icons.Filled.ChevronLeft,
                contentDescription = "Chevron Left"
            )
        }
}
