/*
 * Draws an offer's white rounded card with the brand logo as a 45dp circle over it, using
 * ConstraintLayout so the logo is placed relative to the card's top and start edges. Tapping the
 * card runs a click action built from the analytics helper, the offer and the shared click state,
 * and the same three values feed the card's content. Whether the logo shows is held in a
 * remembered state that the image-load transform can switch off, which drops the image on the next
 * recomposition.
 */
package com.welronor.marketplace.ui.accountsummary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.analytics.AnalyticsHelper

@Composable
internal fun PartnerAdsCardConstraintContent(
    modifier: Modifier,
    analyticsHelper: AnalyticsHelper,
    offer: Offer,
    logoStartMargin: Dp,
    logoTopMargin: Dp,
    clickState: MutableState<Boolean>
) {
    ConstraintLayout {
        val (cardRef, logoRef) = createRefs()
        androidx.compose.material3.Card(
            modifier = modifier
                .constrainAs(cardRef) {
                    top.linkTo(parent.top)
                }
                .clickable {
                    // A new action is built on each tap and invoked at once through the trailing
                    // call.
                    PartnerAdsCardClickAction(
                        analyticsHelper,
                        offer,
                        clickState
                    )()
                },
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            with(PartnerAdsCardContent(offer, analyticsHelper, clickState)) { Content() }
        }
        // Remembered without keys, so the flag and the transform below last across recompositions;
        // once the flag is set to false, the logo stays hidden while this composable remains in
        // the composition.
        val showLogoState = remember { mutableStateOf(true) }
        var showLogo by showLogoState
        if (showLogo) {
            // The top padding adds to the constraint margin: with a logoTopMargin of 10dp, the
            // circle's top edge sits 82dp below the card's top.
            PreviewAwareGlideImage(
                Modifier
                    .padding(top = 72.dp)
                    .width(45.dp)
                    .height(45.dp)
                    .shadow(5.dp, CircleShape, clip = true)
                    .clip(CircleShape)
                    .constrainAs(logoRef) {
                        top.linkTo(cardRef.top, margin = logoTopMargin)
                        start.linkTo(cardRef.start, margin = logoStartMargin)
                    },
                offer.brand.logo,
                androidx.compose.ui.res.painterResource(
                    com.welronor.marketplace.ui.R.drawable.brand_logo_placeholder
                ),
                null,
                // the logo is hidden once loading it fails
                requestBuilderTransform = remember { PartnerAdsImageLoadTransform(showLogoState) }
            )
        }
    }
}
