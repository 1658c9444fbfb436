/*
 * Draws a compact rounded label: a decorative icon followed by a short line of small, widely
 * spaced text in the app font. The caller supplies the icon painter and text, and may set the
 * background and text colours, which otherwise stay Color.Unspecified.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.welronor.mysynchrony.ui.theme.fontFamily

@Composable
fun Pill(
    iconPainter: Painter,
    text: String,
    backgroundColor: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified
) {
    // Background comes before padding in the modifier chain, so the rounded colour fills the 8dp
    // horizontal and 4dp vertical padding around the content.
    Row(
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(
                start = 8.dp,
                top = 4.dp,
                end = 8.dp,
                bottom = 4.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // A null description and disabled focus keep the icon out of accessibility and keyboard
        // navigation, leaving the text as the only announced content.
        Image(
            painter = iconPainter,
            modifier = Modifier.focusable(false),
            contentDescription = null,
        )

        Spacer(Modifier.width(6.dp))

        // 0.25em of letter spacing at 12sp adds 3sp between characters.
        Text(
            text = text,
            style = TextStyle(
                color = textColor,
                fontSize = 12.sp,
                fontFamily = fontFamily,
                letterSpacing = 0.25.em,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp, // 150% of 12sp
            )
        )
    }
}
