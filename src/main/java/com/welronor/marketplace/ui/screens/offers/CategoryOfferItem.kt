/*
 * Draws the offer at a given position in a fixed list as a category offer card inside a lazy list.
 * Before drawing, it asks the view model whether that offer is a favourite.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.ui.NavigationEvent

class CategoryOfferItem(
    private val offers: List<Offer>,
    private val viewModel: OffersViewModel,
    private val onCardClick: (NavigationEvent) -> Unit,
    private val onDetailsClick: (Offer) -> Unit,
    private val onFavouriteClick: (Offer) -> Unit,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within offers, and an out-of-range index throws.
        val offer = offers[index]
        // Favourite status is read again on every composition of this item.
        val favourite = viewModel.isFavouriteOffer(offer)
        // Arguments are positional, so their meaning depends on CategoryOfferCard's parameter
        // order. The last argument is always false.
        CategoryOfferCard(
            offer,
            { viewModel.dismissNotification() },
            onCardClick,
            onFavouriteClick,
            onDetailsClick,
            enabled,
            favourite,
            false
        )
    }
}
