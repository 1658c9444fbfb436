package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Holds a shared composable lambda that renders a ChevronRight icon.
 *
 * The lambda is marked with @JvmField and stored as a static field.
 */
object SypiSecondaryButtonTrailingContent {
    @JvmField
    val sypiSecondaryButtonTrailingContent: @Composable () -> Unit =
        @Composable {
        Icon(
            imageVector = Icons.Filled.ChevronRight,
            contentDescription = "Chevron Right"
        )
    }
}
