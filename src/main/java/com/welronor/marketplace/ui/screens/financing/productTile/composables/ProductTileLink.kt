/*
 * Renders a tile's call-to-action as a row: a blue "explore now" label followed by a link icon,
 * plus a preview entry point.
 */
package com.welronor.marketplace.ui.screens.financing.productTile.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun ProductTileLink() {

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label text and its test tag read the same string resource, so the tag changes with
        // the localized text and tests must resolve that resource to find it.
        Text(
            text = stringResource(R.string.explore_now),
            modifier = Modifier
                .padding(end = 8.dp)
                .testTag(stringResource(R.string.explore_now)),
            color = colorResource(R.color.syfblue),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = syfSansFamily,
            overflow = TextOverflow.Ellipsis
        )

        // The icon comes from a fixed drawable with a constant test tag; ContentScale.Fit keeps
        // its aspect ratio inside the space it is given.
        Image(
            painter = painterResource(R.drawable.ic_wa_link),
            contentDescription = "image description",
            contentScale = ContentScale.Fit,
            modifier = Modifier.testTag("explore_now_icon")
        )
    }
}

/**
 * The preview renders the link with no inputs, since ProductTileLink reads everything from
 * resources.
 */
@Composable
@Preview
fun TestProductTileLink() {
    ProductTileLink()
}
