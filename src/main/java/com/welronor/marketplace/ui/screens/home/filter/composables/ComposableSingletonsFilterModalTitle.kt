/*
 * Composable lambda that draws a 25 dp close icon with a fixed tint, tagged "close_icon" so UI
 * tests can find it.
 */
package com.welronor.marketplace.ui.screens.home.filter.composables

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * As a top-level value it is created once and shared by every caller; screen readers announce it
 * with the text "Close Modal".
 */
internal val closeIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Close Modal",
        modifier = Modifier
            .size(25.dp)
            .testTag("close_icon"),
        tint = Color(0xFF34657F)
    )
}
