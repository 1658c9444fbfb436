package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Holds a shared @Composable lambda which renders a ChevronRight icon,
 * exposed as a @JvmField.
 */
object SypiPrimaryButtonTrailingContent {
    @JvmField
    val sypiPrimaryButtonTrailingContent: @Composable () -> Unit =
        @Composable {
        Icon(
            imageVector = Icons.Filled.ChevronRight,
            contentDescription = "Chevron Right"
        )
    }
}
