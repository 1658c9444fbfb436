/*
 * Renders the filled Material left chevron as a Compose Icon and must be called from a composable
 * scope.
 */
package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object MySynchronyButtonsKt10 {

    @Suppress("FunctionName")
    @Composable
    fun renderChevronLeft() =
        Icons
            .Filled
            .ChevronLeft
            .let {
                // The description string is what accessibility services read, and the tint follows
                // the caller's content colour.
                Icon(
                    imageVector = it,
                    contentDescription = "Chevron Left"
                )
            }
}
