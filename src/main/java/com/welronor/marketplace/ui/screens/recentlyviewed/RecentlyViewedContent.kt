/*
 * Renders a recently viewed section: a bold heading above a horizontally scrolling row of offer
 * cards. RecentlyViewedContent lays out the heading and passes the offers and both callbacks
 * unchanged to RecentlyViewedRow, which builds one RecentlyViewedCard per offer and attaches the
 * tap handler to it. A tap first reports the offer through onSelectRecentlyViewedDeals, then asks
 * for navigation to that offer's details screen by its offerId. Each card stacks a remote image, a
 * dark gradient and the brand name and logo, with the offer type icon and title below.
 */
package com.welronor.marketplace.ui.screens.recentlyviewed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.screens.home.shadow
import com.welronor.marketplace.ui.ui.NavigationEvent

/**
 * Holds no state of its own; everything shown comes from the offers list, so the caller decides
 * which offers appear and in what order.
 */
@Composable
fun RecentlyViewedContent(
    offers: List<Offer>,
    onSelectRecentlyViewedDeals: (Offer) -> Unit,
    navigateTo: (NavigationEvent) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.recently_viewed),
            modifier = Modifier.padding(start = 24.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = syfSansFamily,
            maxLines = 2
        )

        // A Spacer has no size of its own, so vertical padding of 12dp adds 12dp above and below,
        // giving 24dp of space between the heading and the row.
        Spacer(modifier = Modifier.padding(vertical = 12.dp))

        RecentlyViewedRow(
            offers = offers,
            onSelectRecentlyViewedDeals = onSelectRecentlyViewedDeals,
            navigateTo = navigateTo
        )
    }
}

@Composable
private fun RecentlyViewedRow(
    offers: List<Offer>,
    onSelectRecentlyViewedDeals: (Offer) -> Unit,
    navigateTo: (NavigationEvent) -> Unit
) {
    Row(
        modifier = Modifier
            .horizontalScroll(rememberScrollState())
            .padding(
                start = 24.dp,
                end = 24.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Only the first five offers are shown, in list order. A list of eight shows items one to
        // five, a shorter list shows all of its items, and an empty list leaves the row blank
        // while the heading still shows.
        offers.take(5).forEach { offer ->
            RecentlyViewedCard(
                modifier = Modifier
                    .clickable {
                        // The selection callback runs before the navigation request, so the caller
                        // sees the chosen offer before the details screen is asked for.
                        onSelectRecentlyViewedDeals(offer)
                        navigateTo(NavigationEvent.OfferDetailsScreen(offer.offerId))
                    },
                offer = offer
            )
        }
    }
}

/**
 * Offer defaults to Offer.dummyOffer, so the card can be called without real data.
 */
@Composable
private fun RecentlyViewedCard(
    modifier: Modifier = Modifier,
    offer: Offer = Offer.dummyOffer
) {
    // Remembered so the same source is kept across recompositions. With indication set to null,
    // the image's own clickable shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Painters used while a remote image loads. The offer image placeholder is also used as the
    // error image below.
    val offerImage = painterResource(id = R.drawable.featured_deal_placeholder_image)
    val brandLogo = painterResource(id = R.drawable.brand_logo_placeholder)
    val offerTag = painterResource(id = R.drawable.offer_tag)

    Column(modifier = modifier.padding(bottom = 24.dp)) {

        // A fixed 211 by 177 dp frame. The image and gradient fill it, and the brand row is
        // centred over them.
        Box(
            modifier = modifier
                .width(211.dp)
                .height(177.dp)
        ) {
            Box {
                // The two shadow layers are applied before the 6dp rounded clip, and Crop fills
                // the frame without distortion.
                PreviewAwareGlideImage(
                    modifier = modifier
                        .fillMaxSize()
                        .shadow(
                            colorResource(id = R.color.shadow_color_1),
                            0.dp,
                            2.dp,
                            4.dp
                        )
                        .shadow(
                            colorResource(id = R.color.shadow_color_2),
                            0.dp,
                            2.dp,
                            2.dp
                        )
                        .clip(RoundedCornerShape(6.dp))
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                            }),
                    model = offer.images.defaultImage,
                    placeholder = offerImage,
                    contentDescription = offer.title,
                    contentScale = ContentScale.Crop,
                ) {
                    // Show the placeholder image when loading fails
                    it.error(R.drawable.featured_deal_placeholder_image)
                }
                // Drawn after the image, so it sits on top. An end offset of positive infinity
                // makes the linear gradient run from the top to the full height of the box, ending
                // in fully opaque black at the bottom.
                Box(
                    modifier = modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(6.dp))
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    colorResource(id = R.color.gradient_start_color),
                                    colorResource(id = R.color.black).copy(alpha = 1f)
                                ),
                                start = Offset(0f, 0f),
                                end = Offset(0f, Float.POSITIVE_INFINITY)
                            ),
                        )
                )
            }
            // A sibling of the image Box inside the frame, so it draws above both the image and
            // the gradient.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight takes whatever width the 16dp spacer and the 45dp logo leave free. A
                // long brand name wraps instead of pushing the logo out of the frame.
                Text(
                    modifier = modifier.weight(1f),
                    text = offer.brand.name,
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = syfSansFamily
                )

                Spacer(modifier = modifier.width(16.dp))
                PreviewAwareGlideImage(
                    modifier = modifier.size(45.dp),
                    model = offer.brand.logo,
                    placeholder = brandLogo,
                    contentDescription = null
                )
            }
        }
        // The caption row is the same 211dp wide as the frame, so it lines up under the card. The
        // 1dp start padding nudges it in slightly.
        Row(
            modifier = modifier
                .width(211.dp)
                .padding(
                    start = 1.dp,
                    top = 12.dp,
                )
        ) {
            // Fit keeps the whole type icon visible inside 17dp, and the offer type name serves as
            // its accessibility description.
            PreviewAwareGlideImage(
                modifier = Modifier.size(17.dp),
                model = offer.offerType.icon,
                placeholder = offerTag,
                contentDescription = offer.offerType.name,
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The title has no line limit, so it wraps within the width that the icon and the 8dp
            // spacer leave free.
            Text(
                text = offer.title,
                color = colorResource(id = R.color.syfblue),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = syfSansFamily,
            )
        }
    }
}
