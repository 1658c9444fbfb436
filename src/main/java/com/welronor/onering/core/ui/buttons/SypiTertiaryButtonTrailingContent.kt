package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Holds a shared composable lambda that renders a ChevronRight icon.
 *
 * The @JvmField annotation exposes the lambda as a static field.
 */
object SypiTertiaryButtonTrailingContent {
    @JvmField
    val sypiTertiaryButtonTrailingContent: @Composable () -> Unit =
        @Composable {
        Icon(
            imageVector = Icons.Filled.ChevronRight,
            contentDescription = "Chevron Right"
        )
    }
}
