/*
 * Draws a home-screen strip of premium offers in Jetpack Compose, plus a skeleton strip of the
 * same card size shown by PremiumOffersLoaderColumn. PremiumOffersRow puts the title graphic first
 * and then one PremiumOfferCard per offer, all 293 dp wide in one horizontally scrolling row.
 * Tapping a card or its Learn more button passes the offer to selectDeal and then sends an
 * OfferDetailsScreen event carrying its offerId. The title graphic chooses between a remote image
 * from the OWCS response and a bundled banner drawable, based on the request state read from
 * LocalHomeUiState.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import com.welronor.marketplace.marketplace.OWCSRequestState
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.OWCSImage
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.SkeletonLoader
import com.welronor.marketplace.ui.accessibilityButtonModifier
import com.welronor.marketplace.ui.previewAwareStringResource
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.models.OWCSResponse
import com.welronor.marketplace.ui.screens.common.LearnMoreButton
import com.welronor.marketplace.ui.ui.LocalHomeUiState
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.utils.getEnvHost

/**
 * Shows placeholder tiles in place of the offer strip, using the same 293 dp width and 23 dp
 * spacing as the real cards so the layout does not jump when they arrive.
 */
@Composable
fun PremiumOffersLoaderColumn() {
    Column(
        modifier = Modifier
            .padding(top = 16.dp, bottom = 24.dp)
    ) {
        // IntrinsicSize.Max sizes the row to its tallest child. Here every tile is 261 dp, so the
        // row is 261 dp tall plus nothing else.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .height(IntrinsicSize.Max)
                .padding(horizontal = 23.dp),
            horizontalArrangement = Arrangement.spacedBy(23.dp)
        ) {

            // The tile count is fixed at five and does not depend on how many offers are later
            // shown.
            for (i in 0 until 5) {
                Column(
                    modifier = Modifier
                ) {
                    // The clip comes after the size modifiers, so the 6 dp rounded corners are cut
                    // from the 293 by 261 dp area the skeleton fills.
                    SkeletonLoader(
                        modifier = Modifier
                            .width(293.dp)
                            .height(261.dp)
                            .clip(RoundedCornerShape(6.dp))
                    )
                }
            }
        }
    }

}

/**
 * With the default empty offers list, the row still shows the title graphic on its own. The
 * response may be null and is passed through unchanged to PremiumOfferGraphic.
 */
@Composable
fun PremiumOffersRow(
    modifier: Modifier = Modifier,
    offers: List<Offer> = emptyList(),
    navigateTo: (NavigationEvent) -> Unit,
    response: OWCSResponse?,
    selectDeal: (Offer) -> Unit,
) {
    // The padding modifiers come after horizontalScroll, so the 16 dp side insets are part of the
    // scrolled content and move with the cards. IntrinsicSize.Max, together with fillMaxHeight on
    // each card, makes every card as tall as the tallest one. For example, a card whose title
    // wraps to two lines sets the height for all of them.
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .height(IntrinsicSize.Max)
            .padding(horizontal = 16.dp)
            .padding(
                bottom = 23.dp
            ),horizontalArrangement = Arrangement.spacedBy(23.dp)
    ) {
            // The graphic is always the first item, ahead of the offers in list order.
            PremiumOfferGraphic(
                response
            )
        for (offer in offers) {
            PremiumOfferCard(offer, navigateTo, selectDeal)
        }
    }
}

/**
 * Every child element clears its own semantics. As a result, a screen reader hears only the
 * card-level label built below, and the card is the single element it activates.
 */
@Composable
fun PremiumOfferCard(
    offer: Offer,
    navigateTo: (NavigationEvent) -> Unit,
    selectDeal: (Offer) -> Unit
) {
    // Example: brand "B", title "T" and subtitle "S" give the spoken label "B. T. S. Learn more."
    // Each part is joined as it stands, so an empty subtitle still leaves its ". " separator.
    val desc = offer.brand.name + ". " + offer.title + ". " + offer.subtitle + ". Learn more."
    Column(
        modifier = Modifier
    ) {
        // ConstraintLayout lets the brand logo sit on top of the card's image without taking space
        // in the card's own column.
        ConstraintLayout {
            val (card, logoImg) = createRefs()
            // The card is pinned only to the parent's top. Its height comes from fillMaxHeight
            // under the row's intrinsic height, not from its own content.
            Card(
                modifier = Modifier
                    .width(293.dp)
                    .fillMaxHeight()
                    .constrainAs(card) {
                        top.linkTo(parent.top)
                    }
                    .clickable {
                        // selectDeal runs before the navigation event is sent. The Learn more tap
                        // handler below keeps the same order, so both entry points behave the same
                        // way.
                        selectDeal(offer)
                        navigateTo(
                            NavigationEvent.OfferDetailsScreen(
                                offer.offerId,
                            )
                        )
                    }
                    .accessibilityButtonModifier(desc, true)
                    .testTag(offer.title + "_card"),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // Premium Offer img
                PreviewAwareGlideImage(
                    modifier = Modifier
                        .height(150.dp)
                        .fillMaxSize()
                        .testTag(offer.title + "_image")
                        .clearAndSetSemantics {
                        },
                    model = offer.images.defaultImage,
                    placeholder = painterResource(R.drawable.offer_detail_placeholder_image),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    requestBuilderTransform = {
                        it.error(R.drawable.offer_detail_placeholder_image)
                    }
                )

                // Premium Offer Title
                Text(
                    text = offer.title,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 8.dp)
                        .testTag(offer.title)
                        .clearAndSetSemantics {
                        },
                    color = colorResource(id = R.color.black),
                    fontSize = 17.sp,
                    fontFamily = syfSansFamily,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = LocalTextStyle.current.copy(lineHeight = 24.sp)
                )

                // Premium Offer Description
                Text(
                    text = offer.subtitle,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 24.dp, bottom = 16.dp)
                        .testTag(offer.subtitle)
                        .clearAndSetSemantics {
                        },
                    color = colorResource(id = R.color.charcoal_core_gray),
                    fontSize = 13.sp,
                    fontFamily = syfSansFamily,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTextStyle.current.copy(lineHeight = 16.sp)
                )

                // Learn More button
                val learnMoreText = previewAwareStringResource(R.string.learn_more_uppercase, "Learn more")
                // The button's test tag is the localized label text, so the tag that tests must
                // look for depends on the device language.
                LearnMoreButton(
                    learnMoreText,
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            bottom = 16.dp
                        )
                        .wrapContentWidth()
                        .fillMaxHeight()
                        .pointerInput(offer, selectDeal, navigateTo) {
                            // The button repeats the card's click action. Its semantics are
                            // cleared, so screen readers activate the card instead. Being keyed on
                            // the offer and callbacks, this gesture block restarts when any of
                            // them changes.
                            detectTapGestures(onTap = {
                                selectDeal(offer)
                                navigateTo(
                                    NavigationEvent.OfferDetailsScreen(
                                        offer.offerId,
                                    )
                                )
                            })
                        }
                        .testTag(stringResource(R.string.learn_more_uppercase))
                        .clearAndSetSemantics {
                        },
                )
            }

            // Brand logo, hidden once it fails to load
            val isLogoVisible = remember(offer) { mutableStateOf(true) }
            // Once the flag is false, the logo is dropped from composition, and the logoImg
            // reference then constrains nothing.
            if (isLogoVisible.value) {
                // The logo has a top padding of 16 dp and is linked 16 dp in from the card's
                // start. Because the card starts at the parent's top, the 55 dp circle spans 16 to
                // 71 dp down, which lies inside the 150 dp image band. The shadow clips to a
                // circle first, then the image is clipped again to the same shape.
                PreviewAwareGlideImage(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .width(55.dp)
                        .height(55.dp)
                        .shadow(elevation = 5.dp, shape = CircleShape, clip = true)
                        .clip(CircleShape)
                        .constrainAs(logoImg) {
                            start.linkTo(card.start, 16.dp)
                        }
                        .testTag(offer.brand.name + "_logo_icon")
                        .clearAndSetSemantics {
                        },
                    model = offer.brand.logo,
                    placeholder = painterResource(R.drawable.brand_logo_placeholder),
                    contentDescription = null,
                    requestBuilderTransform = {
                        it.listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Setting the flag removes the logo from composition, so a failed
                                // load leaves no empty placeholder circle on the card. It goes
                                // back to true only when the card gets a different offer. Returning
                                // false lets Glide go on with its normal failure handling.
                                isLogoVisible.value = false
                                return false
                            }

                            // Returning false lets Glide put the loaded drawable into its target
                            // as usual. A successful load leaves isLogoVisible unchanged.
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        })
                    }
                )
            }
        }
    }
}

/**
 * Renders the leading title tile. Its image source is picked from the OWCS request state and from
 * the response passed in by PremiumOffersRow.
 */
@Composable
fun PremiumOfferGraphic(
    response: OWCSResponse?
) {
    // The request state comes from a composition local, so the tile recomposes whenever the
    // provided home UI state changes.
    val state = LocalHomeUiState.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val desc = stringResource(id = R.string.your_premium_offers)
        // The card is made focusable and merges its descendants into one node with a Button role.
        // This gives accessibility services a single element for the whole tile.
        Card(
            modifier = Modifier
                .width(293.dp)
                .fillMaxHeight()
                .focusable()
                .semantics(mergeDescendants = true) {
                    role = Role.Button
                    // The spoken label is the your_premium_offers string followed by " tile",
                    // while the test tag appends "_card" to the same string.
                    contentDescription = "$desc tile"
                }
                .testTag(desc + "_card"),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(
                    id = R.color.light_turquoise
                )
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            // Premium Offer Image
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only SUCCESS tries the remote image. UNSTARTED, LOADING and FAILURE all show the
                // bundled premiumbannersvg drawable with a 2 dp start padding.
                when(state.owcsRequestState){
                    OWCSRequestState.UNSTARTED,
                    OWCSRequestState.LOADING,
                    OWCSRequestState.FAILURE ->{
                        Image(
                            painter = painterResource(R.drawable.premiumbannersvg),
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .testTag("premium_offer_graphic_image"),
                            contentDescription = null,
                            contentScale = ContentScale.Fit
                        )
                    }
                    OWCSRequestState.SUCCESS ->{
                        // Both checks are needed: marketplaceImagesV2 must be present, and
                        // premiumTitleCardImage must be neither null nor blank. A successful
                        // response with an empty or whitespace-only value falls through to the
                        // bundled drawable.
                        if (response?.marketplaceImagesV2 != null &&
                            !response.marketplaceImagesV2.premiumTitleCardImage.isNullOrBlank()){
                            // The image path is passed through getEnvHost before loading. The
                            // image gets a fixed height of 172 dp, with 16 dp start and 32 dp end
                            // insets.
                            OWCSImage(
                                response.marketplaceImagesV2.premiumTitleCardImage.getEnvHost(),
                                Modifier
                                    .padding(
                                        start = 16.dp,
                                        end = 32.dp
                                    )
                                    .height(172.dp)
                                    .testTag("premium_offer_graphic_image")
                            )
                        }else{
                            // This fallback adds a 32 dp end padding that the non-success branch
                            // lacks. All three branches share the "premium_offer_graphic_image"
                            // tag, so tests find the graphic whichever branch ran.
                            Image(
                                painter = painterResource(R.drawable.premiumbannersvg),
                                modifier = Modifier
                                    .padding(
                                        start = 2.dp,
                                        end = 32.dp
                                    )
                                    .testTag("premium_offer_graphic_image"),
                                contentDescription = null,
                                contentScale = ContentScale.Fit

                            )
                        }
                    }
                }
            }
        }
    }
}
