/*
 * Draws an offer's header row: a 19dp offer-type icon, shown only for non-premium offers, followed
 * by the bold title, with both vertically centred. The caller's modifier is applied after the
 * full-width fill. In landscape, premium offers also lose the title's start gap.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.adaFocusIndicatorToText
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.syfSansFamily

/**
 * textSize defaults to 24sp, but modifier has no default and comes after it, so a caller that
 * skips textSize must pass modifier by name.
 */
@Composable
fun OfferIconAndTitle(offer: Offer, textSize: TextUnit = 24.sp, modifier: Modifier) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The column stays even for premium offers, holding only the spacer.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The row centres the whole 22.5dp column (3.5 + 19). That puts the icon's midpoint at
            // 13dp against a column centre of 11.25dp, so the icon sits 1.75dp below the row's
            // centre line.
            Spacer(modifier = Modifier.height(3.5.dp))
            if (!offer.premiumOffer) {
                // The icon's model and its test tag both come from offerType.icon.
                // focusable(false) keeps the icon out of focus traversal, while the title stays
                // focusable.
                PreviewAwareGlideImage(
                    modifier = Modifier
                        .height(19.dp)
                        .width(19.dp)
                        .testTag("${offer.offerType.icon}_icon")
                        .focusable(false),
                    model = offer.offerType.icon,
                    placeholder = painterResource(id = R.drawable.offer_tag),
                    contentDescription = offer.offerType.name,
                    contentScale = ContentScale.Fit
                )
            }
        }
        // In portrait, a premium offer keeps the 8dp start gap even though no icon precedes it.
        // The title wraps to at most three lines and is tagged by its own text.
        Text(
            text = offer.title,
            modifier = Modifier.Companion
                // no start padding for premium offers in landscape
                .padding(
                    start = if (isLandscape() && offer.premiumOffer) 0.dp else 8.dp
                )
                .focusable()
                .adaFocusIndicatorToText()
                .testTag(offer.title),
            color = colorResource(id = R.color.dark_teal),
            fontSize = textSize,
            fontWeight = FontWeight.Bold,
            fontFamily = syfSansFamily,
            maxLines = 3,
            minLines = 1
        )
    }
}
