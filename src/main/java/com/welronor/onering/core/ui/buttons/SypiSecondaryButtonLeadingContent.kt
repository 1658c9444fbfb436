package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Holds a shared composable lambda that renders a left chevron icon.
 */
object SypiSecondaryButtonLeadingContent {
    /**
     * One shared lambda instance, built with the object and read as a static field.
     */
    @JvmField
    val sypiSecondaryButtonLeadingContent: @Composable () -> Unit =
        @Composable {
        Icon(
            imageVector = Icons.Filled.ChevronLeft,
            contentDescription = "Chevron Left"
        )
    }
}
