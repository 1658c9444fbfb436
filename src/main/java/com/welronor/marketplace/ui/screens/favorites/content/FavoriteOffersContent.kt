/*
 * Renders the favorite offers either as rows of two cards or as one card per offer, depending on
 * groupOffers. The view model and its UI state both come from composition locals, looked up with
 * the same config. The loop reads uiState.favoriteOffers. Taps in either layout go through the
 * shared onOfferClick handler. Favorite toggles call toggleFavoriteOffer with true.
 */
package com.welronor.marketplace.ui.screens.favorites.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welronor.marketplace.marketplace.FeatureType
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.screens.offers.CardRow
import com.welronor.marketplace.ui.screens.offers.CategoryOfferCard
import com.welronor.marketplace.ui.screens.offers.OffersScreenConfig
import com.welronor.marketplace.ui.screens.offers.OffersViewModel
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider
import com.welronor.marketplace.ui.viewmodels.LocalVMStateProvider

/**
 * Composable function for displaying favorite offers content.
 *
 * @param config The configuration for the offers screen.
 * @param navigateTo Function to handle navigation events.
 * @param groupOffers Flag indicating if offers should be grouped.
 */
@Composable
fun FavoriteOffersContent(
    config: OffersScreenConfig,
    navigateTo: (NavigationEvent) -> Unit,
    groupOffers: Boolean,
) {
    val vmProvider = LocalVMProvider.current
    val vmStateProvider = LocalVMStateProvider.current
    val viewModel = vmProvider.provideOffersViewModel(config)
    val uiState = vmStateProvider.provideOffersState(config)

    // Both layouts share this handler, so a tap in either mode stores the selection and then sends
    // OfferClicked, in that order.
    val onOfferClick: (Offer) -> Unit =
        { offer ->
            viewModel.setSelectedOffer(offer)
            viewModel.onUiEvent(OffersViewModel.UIEvent.OfferClicked(offer, true))
        }

    Column {
        if (groupOffers) {
            // chunked(2) pairs the offers in list order. An odd count leaves a last row with one
            // card, e.g. 5 favorites give rows of 2, 2 and 1. An empty list renders nothing.
            for (rowOffers in uiState.favoriteOffers.chunked(2)) {
                // The key joins the row's offer ids with "_", e.g. "a_b". A row keeps its identity
                // only while it holds the same offers. Removing one favorite shifts the later
                // pairs, so those rows get new keys.
                key(rowOffers.joinToString("_") { it.offerId }) {
                    Spacer(modifier = Modifier.size(16.dp))
                    CardRow(
                        navigateTo,
                        rowOffers,
                        {
                            viewModel.toggleFavoriteOffer(it, true)
                        },
                        uiState,
                        setSelectedOffer = { onOfferClick(rowOffers[rowOffers.indexOf(it)]) },
                        viewmodel = viewModel,
                        isFavoriteAnimating = true,
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                }
            }
        } else {
            for (offer in uiState.favoriteOffers) {
                // Keying by offerId keeps each card's composition tied to its offer when favorites
                // are added or removed.
                key(offer.offerId) {
                    CategoryOfferCard(
                        offer,
                        viewModel::dismissNotification,
                        navigateTo,
                        {
                            // Unlike the grouped layout, toggling here also launches the
                            // FAVOURITES feature right after the toggle.
                            viewModel.toggleFavoriteOffer(it, true)
                            viewModel.launchOffersFeature(FeatureType.FAVOURITES)
                        },
                        { _ ->
                            onOfferClick(offer)
                        },
                        true,
                        true,
                        true,
                    )
                }
            }
        }
    }
}
