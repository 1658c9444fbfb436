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
object SypiTertiaryButtonLeadingContent {
    @JvmField
    val sypiTertiaryButtonLeadingContent: @Composable () -> Unit =
        @Composable {
            Icon(
                imageVector = Icons.Filled.ChevronLeft,
                contentDescription = "Chevron Left"
            )
        }
}
