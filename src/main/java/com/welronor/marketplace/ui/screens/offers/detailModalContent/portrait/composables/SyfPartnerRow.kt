/*
 * Lays out one row with a 22dp network icon followed by the network description in bold text, both
 * read from offer.brand.network. That network is nullable, so every use of it goes through a safe
 * call. When it is missing, the image gets a null model and shows the house placeholder, and the
 * text and its test tag become empty strings. Only the text carries a focusable modifier, so the
 * text is the row's focus target.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.adaFocusIndicatorToText
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun SyfPartnerRow(offer: Offer, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // focusable(false) keeps this icon from being focusable itself. Its test tag embeds the
        // icon value through a string template, so it reads "null_icon" when the network is
        // missing.
        PreviewAwareGlideImage(
            modifier = Modifier
                .width(22.dp)
                .height(22.dp)
                .testTag("${offer.brand.network?.icon}_icon")
                .focusable(false),
            model = offer.brand.network?.icon,
            placeholder = painterResource(R.drawable.house_icon),
            contentDescription = offer.brand.network?.description,
            contentScale = ContentScale.Crop
        )
        // The text sits 8dp after the icon and is made focusable before adaFocusIndicatorToText is
        // applied. Its line height is fixed at 22sp for 17sp text, the same number as the icon's
        // 22dp size.
        Text(
            text = offer.brand.network?.description ?: "",
            modifier = Modifier
                .padding(start = 8.dp)
                .testTag(offer.brand.network?.description ?: "")
                .focusable()
                .adaFocusIndicatorToText(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = syfSansFamily,
            color = colorResource(R.color.obsidian_black),
            style = LocalTextStyle.current.copy(
                lineHeight = 22.sp,
            )
        )
    }
}
