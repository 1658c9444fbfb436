/*
 * Draws a one-line header row with a tappable done label at the start and the given url text after
 * it. A tap on the label calls onDoneClick, and the composable keeps no state. The url is cut to a
 * single line with an ellipsis, so long addresses never wrap the header.
 */
package com.welronor.marketplace.ui.screens.offers.inAppWebView

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun InAppWebViewHeader(
    url: String,
    modifier: Modifier,
    onDoneClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before clickable, so the 24 dp start padding is outside the tap target,
        // and only the label text itself calls onDoneClick.
        Text(
            text = stringResource(R.string.done),
            modifier = Modifier
                .padding(start = 24.dp)
                .clickable { onDoneClick() },
            color = colorResource(R.color.syfblue),
            fontSize = 15.sp,
            lineHeight = 21.sp,
            fontFamily = syfSansFamily,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // This is the only weighted child, so it fills all width left after the done label,
        // whatever the 0.7 value is. Its 24 dp side padding lies inside that width, and a long url
        // ends in an ellipsis after one line.
        Text(
            text = url,
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    end = 24.dp
                )
                .weight(0.7f),
            color = colorResource(R.color.charcoal_dark),
            fontSize = 15.sp,
            lineHeight = 21.sp,
            fontFamily = syfSansFamily,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
