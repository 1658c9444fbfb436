package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.welronor.marketplace.marketplace.Offer

internal class OffersLazyItems8(
    private val offers: List<Offer>,
    private val viewModel: OffersViewModel,
    private val onOfferClick: (Offer) -> Unit,
    private val onApplyClick: (Offer) -> Unit,
    private val onFavouriteClick: (Offer) -> Unit,
    private val isHighlighted: Boolean,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val offer = offers[index]
        // Looked up on every composition rather than remembered.
        val favouriteOffer = viewModel.isFavouriteOffer(offer)
        val onFavouritesChanged = remember(viewModel) {
            { viewModel.onFavouritesChanged() }
        }
        // Keyed on offer so a reused item slot never toggles a stale offer; the Boolean argument
        // is ignored.
        val onFavouriteToggle = remember(onFavouriteClick, offer) {
            { _: Boolean -> onFavouriteClick(offer) }
        }
        CategoryOfferCard(
            offer,
            onFavouritesChanged,
            onOfferClick,
            onApplyClick,
            onFavouriteToggle,
            favouriteOffer,
            isHighlighted,
            false,
        )
    }
}
