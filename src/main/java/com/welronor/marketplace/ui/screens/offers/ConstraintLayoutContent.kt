/*
 * Lays out one offer card inside a constraint layout scope: the card itself, an optional favorite
 * icon, a banner tag, a network icon and a brand logo, each bound to its own ref. The card ref is
 * the anchor that the network icon and logo constraints are built from. A card click runs
 * OfferCardClick, which reports the selection, calls the card callback and navigates to the
 * offer's details. The logo is composed only while a remembered flag is true, and that flag is
 * handed to the logo's Glide transform.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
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

class ConstraintLayoutContent(
    val scope: ConstraintLayoutScope,
    val onOfferSelected: Function1<Offer, Unit>,
    val offer: Offer,
    val onCardClick: Function0<Unit>,
    val onNavigate: Function1<NavigationEvent, Unit>,
    val accessibilityLabel: String,
    val showFavorite: Boolean,
    val favoriteSelected: Boolean,
    val favoriteAnimated: Boolean,
    val onFavoriteToggle: Function1<Offer, Unit>
) {

    @Composable
    operator fun invoke() = with(scope) {
        val (cardRef, logoRef, networkIconRef, bannerTagRef, favoriteRef) = createRefs()
        // Keyed on all four inputs, so the handler is rebuilt only when one of them changes; a new
        // offer yields a handler that navigates to the new offerId.
        val onClick = remember(onOfferSelected, offer, onCardClick, onNavigate) {
            OfferCardClick(onOfferSelected, offer, onCardClick, onNavigate)
        }
        // Card applies its shape and background after this modifier chain, so the 16dp padding
        // insets the visible card and its click area. With a minimum height of 245dp, at least
        // 213dp remains after the top and bottom padding.
        Card(
            modifier = Modifier.fillMaxWidth().width(328.dp).heightIn(min = 245.dp).padding(16.dp)
                .constrainAs(cardRef, TopAnchorConstraint)
                .clickable(onClick = onClick)
                .accessibilityButtonModifier(accessibilityLabel, true)
                .testTag("${offer.title}_card"),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        ) {
            CategoryOfferCardContent(offer)
        }
        if (showFavorite) {
            // The favorite click lambda is remembered per toggle callback and offer, so it always
            // toggles the offer currently shown.
            val onFavoriteClick = remember(onFavoriteToggle, offer) { { onFavoriteToggle(offer) } }
            FavoriteOfferIcon(
                isFavorite = favoriteSelected,
                waitForAnimation = favoriteAnimated,
                modifier = Modifier.constrainAs(favoriteRef, CategoryOfferCardFavoriteIconConstraint),
                onOfferClicked = onFavoriteClick
            )
        }
        // The banner gets 8dp on start, top and end, and none at the bottom.
        val bannerPadding = 8.dp
        ShowOfferDynamicBannerTag(
            Modifier.padding(start = bannerPadding, top = bannerPadding, end = bannerPadding, bottom = 0.dp),
            offer, false, false, cardRef, bannerTagRef
        )
        // The network may be null, and then the image model is null. The test tag string becomes
        // "null_icon", because a null String plus "_icon" concatenates the text null.
        val network: Offer.Network? = offer.brand.network
        val networkIcon = network?.icon
        val iconSize = 19.dp
        // The constraint object is remembered per card ref, so it is rebuilt only when the ref
        // changes.
        val networkIconConstraint = remember(cardRef) { CategoryOfferCardNetworkIconConstraint(cardRef) }
        PreviewAwareGlideImage(
            modifier = Modifier.width(iconSize).height(iconSize)
                .constrainAs(networkIconRef, networkIconConstraint)
                .focusable(false)
                .testTag(offer.brand.network?.name + "_icon"),
            model = networkIcon,
            placeholder = painterResource(R.drawable.house_icon),
            contentDescription = null,
            contentScale = ContentScale.Fit,
        )
        // Starts true and survives recomposition. If anything sets it to false, the whole logo
        // block leaves composition on the next recomposition.
        val logoVisibleState = remember { mutableStateOf(true) }
        if (logoVisibleState.value) {
            val logoSize = 45.dp
            val logoConstraint = remember(cardRef) { CategoryOfferCardLogoConstraint(cardRef) }
            val onLogoResult = remember { CategoryOfferCardGlideTransform(logoVisibleState) }
            PreviewAwareGlideImage(
                modifier = Modifier.padding(top = 72.dp).width(logoSize).height(logoSize)
                    .shadow(5.dp, CircleShape, true)
                    .clip(CircleShape)
                    .constrainAs(logoRef, logoConstraint)
                    .testTag("${offer.brand.name}_logo"),
                model = offer.brand.logo,
                placeholder = painterResource(R.drawable.brand_logo_placeholder),
                contentDescription = null,
                requestBuilderTransform = onLogoResult,
            )
        }
    }
}
