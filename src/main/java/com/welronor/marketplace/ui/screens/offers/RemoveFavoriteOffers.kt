/*
 * Removes each given offer id from the DataStore favourites and from the view model's preferences
 * manager, one id at a time.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.ui.data.DataStore

internal suspend fun removeFavoriteOffers(
    offerIds: List<String>,
    viewModel: OffersViewModel
) {
    offerIds.forEach { offerId ->
        DataStore.storeFavouriteOfferIdOrRemove(offerId, false)
        viewModel.getPreferencesManager().removeFavoriteOffer(offerId)
    }
}
