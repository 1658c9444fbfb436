/*
 * Reports whether the current configuration is landscape and recomposes callers when the
 * orientation changes.
 */
package com.welronor.onering.brands.ui

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun isLandscape(): Boolean {
    val configuration = LocalConfiguration.current
    return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
