/*
 * Composes a featured-deal card and its round brand logo inside a ConstraintLayout. The logo sits
 * 72dp below the card's top edge and is centred across it. The card takes the first reference and
 * the logo links its sides to it. The logo stays composed only while a flag remembered per offer
 * is true. The same flag is handed to the Glide request transform, so the outcome of a load can
 * remove the logo and leave the card alone.
 */
package com.welronor.marketplace.ui.screens.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.screens.offers.CategoryOfferCardGlideTransform

/**
 * Lays out the card and brand logo in a ConstraintLayout.
 */
@Composable
fun FeaturedDealsCardConstraintContent(
    modifier: Modifier,
    onClick: () -> Unit,
    offer: Offer,
) = ConstraintLayout {
    // Two references: the first for the card and the second for the logo.
    val constrainedLayoutReferences = createRefs()
    val titleRef = constrainedLayoutReferences.component1()
    val logoRef = constrainedLayoutReferences.component2()
    // Fixed 211dp width and full height. The empty constraint block adds no links; the card takes
    // titleRef only so the logo can align with it.
    val cardModifier = modifier
        .width(211.dp)
        .fillMaxHeight()
        .clickable { onClick() }
        .focusable()
        .constrainAs(titleRef) {}
        .testTag("${offer.title}_card")
    Card(
        modifier = cardModifier,
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(4.dp),
    ) {
        // The same onClick reaches both the card's clickable modifier and its inner content.
        FeaturedDealsCardContent(offer, onClick)
    }
    // Remembered, so the flag survives recomposition. The logo is composed only while it is true,
    // and a failed load sets it to false.
    val canLoadImageState = remember(offer) { mutableStateOf(true) }
    val canLoadImage by canLoadImageState
    if (canLoadImage) {
        val logo = offer.brand.logo
        // Placeholder painter handed to the image, so the circle is never empty while the logo
        // loads.
        val placeholder = painterResource(R.drawable.brand_logo_placeholder)
        // Keyed on the state object, so a new offer, which gets a new flag state, also gets a
        // transform bound to that flag.
        PreviewAwareGlideImage(
            modifier = Modifier
                .padding(top = 72.dp)
                .width(45.dp)
                .height(45.dp)
                .shadow(
                    elevation = 5.dp,
                    shape = CircleShape,
                    clip = true,
                )
                .clip(CircleShape)
                // Centred on the card from side to side.
                .constrainAs(logoRef) {
                    // Only horizontal links are made, so the logo's vertical position comes from
                    // its 72dp top padding alone.
                    start.linkTo(titleRef.start)
                    end.linkTo(titleRef.end)
                }
                .testTag("${offer.brand.name}_logo_icon"),
            model = logo,
            placeholder = placeholder,
            contentDescription = null,
            requestBuilderTransform = remember(canLoadImageState) { CategoryOfferCardGlideTransform(canLoadImageState) },
        )
    }
}
