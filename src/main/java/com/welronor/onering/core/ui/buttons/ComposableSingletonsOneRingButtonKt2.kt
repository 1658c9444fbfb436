/*
 * Draws the filled right chevron icon, labelled "Chevron Right" for accessibility, through a
 * single composable function that takes no parameters.
 */
package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// OneRingButton.kt at line 211
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
internal object ComposableSingletonsOneRingButtonKt2 {
    @Composable
    fun drawIcon() {
        // With no modifier or tint given, Icon's default size and color are used.
        Icon(Icons.Filled.ChevronRight, "Chevron Right")
    }
}
