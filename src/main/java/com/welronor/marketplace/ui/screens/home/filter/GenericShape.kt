/*
 * Path builder for an outline as wide as the given size but reaching Float.MAX_VALUE downward,
 * starting from the origin and ignoring layout direction.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

internal val genericShapeOutline: Path.(Size, LayoutDirection) -> Unit = { size, _ ->
	lineTo(size.width, 0f)
	lineTo(size.width, Float.MAX_VALUE)
	lineTo(0f, Float.MAX_VALUE)
}
