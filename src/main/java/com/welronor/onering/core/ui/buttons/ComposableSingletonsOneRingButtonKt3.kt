/*
 * Draws the filled left chevron with the label "Chevron Left", in the same way as the first
 * OneRingButton singleton.
 */
package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// OneRingButton.kt at line 244
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
internal object ComposableSingletonsOneRingButtonKt3 {
    @Composable
    fun drawIcon() {
        // Leaves size and color to Icon's defaults, because only the image and description are
        // passed.
        Icon(Icons.Filled.ChevronLeft, "Chevron Left")
    }
}
