package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Holds a shared composable lambda that renders a ChevronRight icon
 * through the Material `Icon` composable.
 */
object SypiPrimaryButtonIcon {
    /**
     * Every read yields the same lambda, created when the object initializes.
     */
    @JvmField
    val sypiPrimaryButtonIcon: @Composable () -> Unit =
        @Composable {
            // Icon tints the vector with the current content color, since no tint is passed.
            Icon(
                imageVector = Icons.Filled.ChevronRight,
                contentDescription = "Chevron Right"
            )
        }
}
