/*
 * Draws one fixed-width, clickable More-menu header entry: a tinted icon on a round background
 * with a centered caption beneath it. The whole 120dp column is the tap target, and the icon is
 * removed from accessibility so only the caption is announced.
 */
package com.welronor.mysynchrony.more

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.captionMedium

@Composable
fun MoreMenuHeaderItem(
    text: String,
    icon: Painter,
    onClick: () -> Unit
) {
    // The outer width of 120dp fixes each entry's size no matter how long the caption is.
    Column(
        modifier = Modifier
            .width(120.dp)
            .wrapContentHeight()
            .clickable(onClick = { onClick() }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The background comes before the padding, so it fills the full 48dp while the painter is
        // inset to 24dp. A corner radius of 40dp is more than half of 48dp, which makes the shape
        // a circle.
        Image(
            modifier = Modifier
                .width(48.dp)
                .height(48.dp)
                .background(color = colorResource(id = R.color.simply90), shape = RoundedCornerShape(40.dp))
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
                .clearAndSetSemantics {  }
                .focusable(enabled = false),
            painter = icon,
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(id = R.color.simply20))
        )

        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,

            ) {
            // The minimum width equals the outer width, so the centered text spans the whole
            // entry, and the top padding leaves an 8dp gap under the icon.
            Text(
                modifier = Modifier
                    .widthIn(min = 120.dp)
                    .padding(top = 8.dp),
                textAlign = TextAlign.Center,
                text = text,
                style = captionMedium(),
            )
        }

    }
}
