/*
 * Lays out one offer card inside a ConstraintLayout scope supplied by the caller: a card, a
 * favorite toggle, a banner tag, a network icon and a round brand logo. All inputs, including the
 * scope, are fixed at construction, so invoke must run inside the ConstraintLayout content that
 * owns layoutScope, and a new instance is needed when the offer or its favorite state changes.
 * Each child is bound to its own reference: the icon and logo link their start to the card's
 * start, while the favorite icon links to the parent's start. The logo stays composed only while a
 * remembered flag, also handed to CategoryOfferCardGlideTransform, remains true.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.accessibilityButtonModifier
import com.welronor.marketplace.ui.screens.favorites.FavoriteOfferIcon
import com.welronor.marketplace.ui.ui.NavigationEvent

/*
Content of the ConstraintLayout used by the landscape category offer card: the card itself,
the favorite icon, the dynamic banner tag, the network icon and the brand logo.
 */
internal class CategoryOfferCardLandscapeConstraintLayout(
    private val layoutScope: ConstraintLayoutScope,
    private val onOfferSelected: (Offer) -> Unit,
    private val offer: Offer,
    private val onCardClick: () -> Unit,
    private val onNavigate: (NavigationEvent) -> Unit,
    private val accessibilityLabel: String,
    private val isFavorite: Boolean,
    private val isFavoriteAnimating: Boolean,
    private val onFavoriteToggle: (Offer) -> Unit
) {
    @Composable
    operator fun invoke() {
        with(layoutScope) {
            // createRefs supplies the references destructured below; each is bound to one child,
            // and the banner tag receives both its own reference and the card's so it can anchor
            // itself.
            val refs = createRefs()
            val cardRef = refs.component1()
            val logoRef = refs.component2()
            val networkIconRef = refs.component3()
            val bannerTagRef = refs.component4()
            val favoriteIconRef = refs.component5()

            Card(
                modifier = Modifier
                    .constrainAs(cardRef) {
                        // Only the card's top edge is linked, so the icon and logo placed against
                        // cardRef.start follow wherever the card's start ends up.
                        top.linkTo(parent.top)
                    }
                    .clickable {
                        // The order is selection, then onCardClick, then navigation to the details
                        // screen keyed by offer.offerId, so both callbacks run before the
                        // navigation event is sent.
                        onOfferSelected(offer)
                        onCardClick()
                        onNavigate(NavigationEvent.OfferDetailsScreen(offer.offerId))
                    }
                    .accessibilityButtonModifier(accessibilityLabel, true)
                    .testTag(offer.title + "_card"),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) { CategoryOfferCardContent(offer) }

            FavoriteOfferIcon(
                isFavorite = isFavorite,
                waitForAnimation = isFavoriteAnimating,
                modifier = Modifier
                    .constrainAs(favoriteIconRef) {
                        start.linkTo(parent.start)
                    },
                onOfferClicked = { onFavoriteToggle(offer) }
            )

            ShowOfferDynamicBannerTag(
                modifier = Modifier,
                offer = offer,
                cardReference = cardRef,
                tagReference = bannerTagRef
            )

            // When brand.network is null the model is null and the test tag reads "null_icon",
            // since Kotlin concatenates a null String? as the text null.
            PreviewAwareGlideImage(
                modifier = Modifier
                    .size(19.dp)
                    .constrainAs(networkIconRef) {
                        start.linkTo(cardRef.start)
                    }.testTag(offer.brand.network?.name + "_icon"),
                model = offer.brand.network?.icon,
                placeholder = painterResource(R.drawable.house_icon),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )

            // Starts true and survives recomposition; once something sets it false, the logo
            // leaves composition and stays out until it is set true again.
            val showLogo = remember { mutableStateOf(true) }
            if (showLogo.value) {
                // The 62dp top padding sits outside the 55dp size and pushes the circle down;
                // shadow and clip share CircleShape so the shadow follows the round outline.
                PreviewAwareGlideImage(
                    modifier = Modifier
                        .padding(top = 62.dp)
                        .size(55.dp)
                        .shadow(
                            elevation = 5.dp,
                            shape = CircleShape,
                            clip = true
                        )
                        .clip(CircleShape)
                        .constrainAs(logoRef) {
                            start.linkTo(cardRef.start)
                        }.testTag(offer.brand.name + "_logo"),
                    model = offer.brand.logo,
                    placeholder = painterResource(R.drawable.brand_logo_placeholder),
                    contentDescription = null,
                    requestBuilderTransform = CategoryOfferCardGlideTransform(showLogo)
                )
            }
        }
    }
}
