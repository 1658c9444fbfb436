/*
 * Click callback that launches a coroutine to refresh the add-allowed flag from the brand count,
 * save the brand as a favourite through the view model, and report the result as a UI event.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.compose.runtime.MutableState
import com.welronor.marketplace.marketplace.OfferMetadata
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.PreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchSaveFavouriteBrand(private val scope: CoroutineScope, private val canAddState: MutableState<Boolean>, private val brands: List<OfferMetadata.Brand>, private val favoriteState: MutableState<Boolean>, private val model: PartnerBrandsViewModel, private val brand: OfferMetadata.Brand, private val preferences: PreferencesManager, private val metaDataState: OffersMetaDataViewModel.MetaDataUiState) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // True for up to five brands, so a list of exactly 5 still gives true.
            canAddState.value = brands.size <= 5
            favoriteState.value = model.saveFavBrand(brand.name, preferences, metaDataState.brand)
            // Sent after the save, so the event carries the newly stored favourite value.
            model.onUiEvent(PartnerBrandsViewModel.UIEvent.FavBrandClicked(favoriteState.value,brand.name))
        }
    }
}
