/*
 * Adds lines to the path: along the top to the right corner, then down to Float.MAX_VALUE and back
 * to x 0. The shape has no practical bottom, and the layout direction is ignored.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

object PartnerBrandsTabShape : Function3<Path, Size, LayoutDirection, Unit> {
    override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) {
        path.apply {
            lineTo(size.width, 0f)
            lineTo(size.width, Float.MAX_VALUE)
            lineTo(0f, Float.MAX_VALUE)
        }
    }
}
