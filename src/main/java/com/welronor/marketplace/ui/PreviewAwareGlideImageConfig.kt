/*
 * Holds composable lambdas for an image's alignment, alpha and color filter, so each value is
 * produced during composition.
 */
package com.welronor.marketplace.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter

class PreviewAwareGlideImageConfig {
    var alignment: @Composable () -> Alignment = { Alignment.Center }
    var alpha: @Composable () -> Float = { 1F }
    /**
     * Defaults are centered, fully opaque at 1F, and null for no filter.
     */
    var colorFilter: @Composable () -> ColorFilter? = { null }
}
