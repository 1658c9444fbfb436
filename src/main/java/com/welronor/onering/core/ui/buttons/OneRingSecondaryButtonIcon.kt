package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Holds a shared composable lambda that renders a ChevronRight icon.
 *
 * The @JvmField annotation exposes the lambda as a field without a `get`
 * accessor.
 */
object OneRingSecondaryButtonIcon {
    /**
     * Created once when the object initializes; each read returns this same lambda instance.
     */
    @JvmField
    val oneRingSecondaryButtonIcon: @Composable () -> Unit =
        @Composable {
        // contentDescription is the text accessibility services announce for this icon.
        Icon(
            imageVector = Icons.Filled.ChevronRight,
            contentDescription = "Chevron Right"
        )
    }
}
