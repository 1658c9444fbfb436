package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Holds a shared composable lambda that renders a ChevronLeft icon.
 *
 * The `@JvmField` annotation exposes the lambda as a static field.
 */
object SypiSecondaryButtonIcon {
    /**
     * Static field with no getter; the lambda is built once and shared by every caller.
     */
    @JvmField
    val sypiSecondaryButtonIcon: @Composable () -> Unit =
        @Composable {
            Icon(
                imageVector = Icons.Filled.ChevronLeft,
                contentDescription = "Chevron Left"
            )
        }
}
