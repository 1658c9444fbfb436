/*
 * Draws a full-width strip, 3dp tall unless the caller passes another height, shaded by a vertical
 * gradient from transparent at the top to black at the bottom.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun BottomShadow(modifier: Modifier = Modifier, height: Dp = 3.dp) {
    // The caller's modifier is applied first in the chain, so the fixed height and full width set
    // here come after whatever it adds.
    Box(modifier = modifier
        .height(height)
        .fillMaxWidth()
        .background(
            brush = Brush.verticalGradient(
                colors = listOf(
                    Color.Transparent,
                    Color.Black
                )
            )
        )
    )
}
