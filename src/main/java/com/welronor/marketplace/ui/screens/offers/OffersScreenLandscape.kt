/*
 * Lays out offers for landscape screens as rows of two equal-width cards, with skeleton
 * placeholder rows in the same geometry while loading. CardRow takes a slice of one or two offers
 * and wires each card to the supplied lambdas and the view model for selection, notification
 * dismissal and favourite lookup. It also records in the shared state whether the row ended after
 * one card or two. Each card builds a spoken description and hands drawing to a ConstraintLayout
 * builder.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.SkeletonLoaderCard
import com.welronor.marketplace.ui.ui.NavigationEvent

/**
 * The pair must hold at least one offer, because pair[0] is read unconditionally and an empty list
 * throws. A second element, when present, fills the right slot.
 */
@Composable
internal fun CardRow(
    navigateTo: (route: NavigationEvent) -> Unit,
    pair: List<Offer>,
    toggleFavoriteOffer: (offer:Offer) -> Unit ,
    state: OffersViewModel.State,
    setSelectedOffer: (offer:Offer) -> Unit,
    viewmodel: OffersViewModel,
    isFavoriteAnimating: Boolean = false
) {
    Row (modifier= Modifier
        .height(IntrinsicSize.Min)
        .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
        ) {
            // Each box takes half the width left after padding and the spacer, and its height is
            // that width divided by 1.3. For example, an 800dp row leaves 800 - 32 - 24 = 744dp,
            // so each card is 372dp wide and about 286dp tall.
            Box (modifier = Modifier
                .weight(1f)
                .aspectRatio(1.3f),
                contentAlignment = Alignment.Center
            ) {
                CategoryOfferCardLandscape(
                    onNavigate = navigateTo,
                    offer = pair[0],
                    onFavoriteToggle = toggleFavoriteOffer,
                    onOfferSelected = {
                        setSelectedOffer(pair[0])
                    },
                    onCardClick = { viewmodel.dismissNotification() },
                    isFavorite = viewmodel.isFavouriteOffer(pair[0]),
                    isFavoriteAnimating = isFavoriteAnimating
                )
                // Written during composition. It stays true only when the row has a single offer,
                // because the second slot resets it to false.
                state.isEvenSkeletonLoadersLandscape = true
            }
        Spacer(Modifier.width(24.dp))
            Box (
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1.3f),
                contentAlignment = Alignment.Center
            ) {
                // With a single offer the box is still composed empty, so the lone card keeps half
                // width instead of stretching across the row.
                if (pair.size == 2){
                    CategoryOfferCardLandscape(
                        onNavigate = navigateTo,
                        offer = pair[1],
                        onFavoriteToggle = toggleFavoriteOffer,
                        onOfferSelected = {
                            setSelectedOffer(pair[1])
                        },
                        onCardClick = { viewmodel.dismissNotification() },
                        isFavorite = viewmodel.isFavouriteOffer(pair[1]),
                        isFavoriteAnimating = isFavoriteAnimating
                    )
                    state.isEvenSkeletonLoadersLandscape = false
                }
            }
    }
}

@Composable
internal fun CardRowSkeletonLoaders(pair: List<Int>) {
    Row (
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // These boxes have no aspect ratio, so their height comes from SkeletonLoaderCard itself.
        // Only the list size matters here, never the Int values.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            SkeletonLoaderCard()
        }

        Spacer(Modifier.width(24.dp))
        Box (modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            if (pair.size == 2){
                SkeletonLoaderCard()
            }
        }
    }
}

@Composable
private fun CategoryOfferCardLandscape(
    onNavigate: (route: NavigationEvent) -> Unit,
    offer: Offer,
    onFavoriteToggle: (offer: Offer) -> Unit = {},
    onOfferSelected: (offer: Offer) -> Unit,
    onCardClick: () -> Unit,
    isFavorite: Boolean,
    isFavoriteAnimating: Boolean
) {

    // A null expiryMsg leaves an empty segment between the dots. The sentence order is brand,
    // title, subtitle, expiry and then the learn-more string.
    val cardAccessibilityContentDescription =
        "${offer.brand.name}. ${offer.title}. ${offer.subtitle}. ${offer.expiryMsg ?: ""}. ${stringResource(R.string.learn_more)}."

    // Setup ConstraintLayout scope
    ConstraintLayout(
        content = {
        CategoryOfferCardLandscapeConstraintLayout(
            this, onOfferSelected, offer, onCardClick, onNavigate,
            cardAccessibilityContentDescription, isFavorite, isFavoriteAnimating, onFavoriteToggle
        )()
    })

}
