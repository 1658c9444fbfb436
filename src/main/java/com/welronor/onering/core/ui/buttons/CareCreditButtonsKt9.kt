/*
 * Renders the filled Material right chevron as a Compose Icon; careCreditChevronRight7 reaches it.
 */
package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object CareCreditButtonsKt9 {

    @Suppress("FunctionName")
    @Composable
    fun renderChevronRight() =
        Icons
            .Filled
            .ChevronRight
            .let {
                // Only the description is set, so tint and size come from Material 3 Icon defaults
                // and the surrounding content colour.
                Icon(
                    imageVector = it,
                    contentDescription = "Chevron Right"
                )
            }
}
