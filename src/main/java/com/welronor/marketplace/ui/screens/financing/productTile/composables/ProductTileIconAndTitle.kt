/*
 * Lays out a tile's heading as a vertically centred row: an optional small icon followed by a
 * bold, centred title.
 */
package com.welronor.marketplace.ui.screens.financing.productTile.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.ui.OWCSImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.utils.getEnvHost

@Composable
fun ProductTileIconAndTitle(title: String, iconUrl: String?) {
    Row(
        modifier = Modifier.wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The icon is drawn only when iconUrl is non-null and non-empty; otherwise the row holds
        // just the title.
        if (!iconUrl.isNullOrEmpty()) {

            // The URL goes through getEnvHost before reaching OWCSImage; the icon is fixed at 22dp
            // with an 8dp gap before the title, and its test tag is the title plus an "_image"
            // suffix.
            OWCSImage(
                iconUrl.getEnvHost(), Modifier
                    .padding(end = 8.dp)
                    .size(22.dp)
                    .testTag("${title}_image")
            )

        }

        // The 5dp top padding shifts the title slightly below the icon's centre line, and its test
        // tag is the raw title string.
        Text(
            text = title,
            modifier = Modifier
                .padding(top = 5.dp)
                .testTag(title),
            color = colorResource(R.color.black_rock),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 22.sp,
            fontFamily = syfSansFamily,
            textAlign = TextAlign.Center
        )

    }
}
