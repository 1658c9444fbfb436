/*
 * Click callback whose coroutine updates the add-allowed flag, saves the favourite through the
 * view model, and reports the outcome as a UI event only when the brand list holds fewer than
 * five.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.compose.runtime.MutableState
import com.welronor.marketplace.marketplace.OfferMetadata
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.PreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchSaveFavouriteBrand3(private val scope: CoroutineScope, private val canAddState: MutableState<Boolean>, private val brands: List<OfferMetadata.Brand>, private val favoriteState: MutableState<Boolean>, private val model: PartnerBrandsViewModel, private val brand: OfferMetadata.Brand, private val preferences: PreferencesManager, private val metaDataState: OffersMetaDataViewModel.MetaDataUiState) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // A list of 4 gives true and a list of 5 gives false.
            canAddState.value = brands.size < 5
            favoriteState.value = model.saveFavBrand(brand.name, preferences, metaDataState.brand)
            // The favourite state is already written before this check, even when the event is
            // suppressed.
            if (brands.size < 5)
            model.onUiEvent(PartnerBrandsViewModel.UIEvent.FavBrandClicked(favoriteState.value,brand.name))
        }
    }
}
