/*
 * Draws one partner offer card inside a Column: a cropped banner image, the offer title, and a
 * learn-more button. The image and title come from the Offer. The button receives the shared
 * Boolean state and the AnalyticsHelper through two lambdas. The click logging repeats the call in
 * PartnerAdsCardClickAction, with the same "click" event and offer payload.
 */
package com.welronor.marketplace.ui.accountsummary

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.syfSansFamily

internal class PartnerAdsCardContent(
    private val offer: Offer,
    private val helper: AnalyticsHelper,
    private val state: MutableState<Boolean>,
) {

    /**
     * Declared as a ColumnScope extension, so it can only be called inside a Column, which stacks
     * the three children vertically in source order.
     */
    @Composable
    fun ColumnScope.Content() {
        // The fixed 149dp height and full width, combined with ContentScale.Crop, fill the banner
        // area and cut off whatever overflows.
        PreviewAwareGlideImage(
            modifier = Modifier
                .height(149.dp)
                .fillMaxWidth(),
            model = offer.images.defaultImage,
            placeholder = painterResource(R.drawable.offer_detail_placeholder_image),
            null,
            contentScale = ContentScale.Crop
        ) {
            // This trailing lambda adjusts the Glide request so that a failed load also shows the
            // placeholder drawable.
            it.error(R.drawable.offer_detail_placeholder_image)
        }

        // The title has 16dp side insets and 24dp of space above it, separating it from the image.
        Text(
            text = offer.title,
            style = TextStyle(
                color = colorResource(R.color.black_rock),
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = syfSansFamily,
                lineHeight = 22.sp
            ),
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
        )

        // The first lambda sets the shared flag to true, and the second logs the click event. When
        // each lambda runs is decided by PartnerAdsLearnMoreButton.
        PartnerAdsLearnMoreButton(
            offer,
            { state.value = true },
            {
                helper.trackCustomEvent(
                    "click",
                    AccountSummaryAnalytics.accountSummaryOfferViewedClicked(offer)
                )
            },
        )
    }
}
