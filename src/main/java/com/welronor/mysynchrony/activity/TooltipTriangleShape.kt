/*
 * Builds a triangular tooltip outline that points left.
 */
package com.welronor.mysynchrony.activity

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class TooltipTriangleShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // The apex is at the middle of the left edge and the base spans the whole right edge; a 10
        // by 20 size gives vertices (0,10), (10,0) and (10,20).
        return Outline.Generic(path = Path().apply {
            moveTo(0f, size.height / 2)
            lineTo(size.width, 0f)
            lineTo(size.width, size.height)
            close()
        })
    }
}
