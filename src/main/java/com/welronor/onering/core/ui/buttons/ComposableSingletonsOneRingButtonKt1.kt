/*
 * Draws the filled left chevron icon with the accessibility label "Chevron Left" through a single
 * composable function that takes no parameters.
 */
package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// OneRingButton.kt at line 214
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
internal object ComposableSingletonsOneRingButtonKt1 {
    @Composable
    fun drawIcon() {
        // No modifier or tint is passed, so Icon's defaults apply.
        Icon(Icons.Filled.ChevronLeft, "Chevron Left")
    }
}
