/*
 * Renders the offer subtitle as full-width, normal-weight 16sp text with a 24sp line height,
 * focusable and tagged by its own text.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.adaFocusIndicatorToText
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun OfferSubtitle(offer: Offer, modifier: Modifier) {
    // The style copies the ambient LocalTextStyle and changes only lineHeight. The explicit color,
    // size, weight and family arguments take precedence over it, and with no maxLines the subtitle
    // wraps without limit.
    Text(
        text = offer.subtitle,
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .focusable()
            .adaFocusIndicatorToText()
            .testTag(offer.subtitle),
        color = colorResource(R.color.charcoal_core_gray),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = syfSansFamily,
        style = LocalTextStyle.current.copy(
            lineHeight = 24.sp
        )
    )
}
