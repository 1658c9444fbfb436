/*
 * Shows an offer's disclosure string as a single focusable block of small regular-weight text. The
 * caller's modifier comes first in the chain, and focus and test tagging are appended after it.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables

import androidx.compose.foundation.focusable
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
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun OfferDisclosureText(offer: Offer, modifier: Modifier) {
    val offerDisclosure = offer.disclosure
    // Tagged with the disclosure text itself, so tests must match the exact string.
    Text(
        text = offerDisclosure,
        modifier = Modifier
            .then(modifier)
            .focusable()
            .testTag(offer.disclosure),
        color = colorResource(id = R.color.obsidian_black),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = syfSansFamily,
        style = LocalTextStyle.current.copy(lineHeight = 16.sp)
    )
}
