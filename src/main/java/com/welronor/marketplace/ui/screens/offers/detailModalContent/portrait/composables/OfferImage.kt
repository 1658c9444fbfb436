/*
 * Shows the offer's default image as a decorative, full-width 221dp banner, cropped to fill the
 * box, with a placeholder drawable.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R

@Composable
fun OfferImage(offer: Offer, modifier: Modifier) {
    // The caller's modifier is chained after the fixed size. The test tag is the image value plus
    // "_image", and the null contentDescription leaves the image unlabelled for accessibility.
    PreviewAwareGlideImage(
        modifier = Modifier
            .height(221.dp)
            .fillMaxWidth()
            .then(modifier)
            .testTag(
                offer.images.defaultImage + "_image"
            ),
        model = offer.images.defaultImage,
        placeholder = painterResource(id = R.drawable.offer_detail_placeholder_image),
        contentDescription = null,
        contentScale = ContentScale.Crop
    )
}
