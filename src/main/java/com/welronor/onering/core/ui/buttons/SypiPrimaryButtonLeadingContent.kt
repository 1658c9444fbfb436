/*
 * Exposes one static composable lambda that draws the filled ChevronLeft icon, built once and
 * shared by every caller.
 */
package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Holds a shared composable lambda that renders the chevron-left glyph.
 */
object SypiPrimaryButtonLeadingContent {
    @JvmField
    val sypiPrimaryButtonLeadingContent: @Composable () -> Unit =
        @Composable {
            // The description is what screen readers announce; passing null instead would mark the
            // icon as decorative.
            Icon(
                imageVector = Icons.Filled.ChevronLeft,
                contentDescription = "Chevron Left"
            )
        }
}
