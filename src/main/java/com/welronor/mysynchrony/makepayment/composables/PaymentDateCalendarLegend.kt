/*
 * Draws one calendar legend entry: a 22dp circle marker followed by a gray footnote label. The
 * marker is filled with the given color normally, and drawn as an outlined ring of that color when
 * selected.
 */
package com.welronor.mysynchrony.makepayment.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.footnoteMedium

@Composable
fun PaymentDateCalendarLegend(text: String, color: Color, isSelected: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val shape = CircleShape

        // When isSelected is true, the background is transparent and the border supplies the
        // color, so the same color shows as a 2dp ring instead of a solid dot.
        Box(
            modifier = Modifier
                .size(22.dp)
                .background(
                    color = if (isSelected) Color.Transparent else color,
                    shape = shape
                )
                .then(
                    if (isSelected) {
                        Modifier.border(
                            width = 2.dp,
                            color = color,
                            shape = CircleShape
                        )
                    } else {
                        Modifier
                    }
                )
        )
        // A 4dp gap separates the marker from the label; the label's color comes from a resource,
        // never from the color parameter.
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = text, style = footnoteMedium().copy(color = colorResource(id = R.color.style_guide_gray))
        )
    }
}
