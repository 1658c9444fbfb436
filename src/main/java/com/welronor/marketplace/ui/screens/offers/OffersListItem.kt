package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.ui.NavigationEvent

internal class OffersListItem(
    private val offers: List<Offer>,
    private val viewModel: OffersViewModel,
    private val onOfferClick: (NavigationEvent) -> Unit,
    private val onFavoriteToggle: (Offer) -> Unit,
    private val onOfferSelected: (Offer) -> Unit,
    private val showFavorite: Boolean,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val offer = offers[index]
        // Looked up on every composition rather than remembered.
        val favouriteOffer = viewModel.isFavouriteOffer(offer)
        // A card tap first hides the favourite notice.
        val onCardClick = remember(viewModel) {
            { viewModel.dismissNotification() }
        }
        // Keyed on offer so a reused item slot never selects a stale offer; the passed offer is
        // ignored.
        val selectThisOffer = remember(onOfferSelected, offer) {
            CapturedOfferAction(onOfferSelected, offer)
        }
        // showFavorite shows the heart, favouriteOffer fills it.
        CategoryOfferCard(
            offer,
            onCardClick,
            onOfferClick,
            onFavoriteToggle,
            selectThisOffer,
            showFavorite,
            favouriteOffer,
            false,
        )
    }
}
