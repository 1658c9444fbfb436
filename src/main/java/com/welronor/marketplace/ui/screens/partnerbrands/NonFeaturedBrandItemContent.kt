/*
 * Draws one partner brand entry of a lazy list when the view model gives that brand a non-empty
 * offers count; any other brand yields an empty item with no spacers. A visible row combines the
 * brand's selection state and an icon from getFavouriteIcon with two remembered handlers.
 * AddOrRemoveBrandClick3 holds the view model and brand, and LaunchSaveFavouriteBrand3 also gets
 * the selectedState and favouriteState shared by every row of this instance.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.welronor.marketplace.marketplace.OfferMetadata
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.accountsummary.addDpSpacer
import com.welronor.marketplace.ui.context

import kotlinx.coroutines.CoroutineScope

// Draws one partner brand row followed by a spacer, skipping brands without an offers count.
class NonFeaturedBrandItemContent(
    @JvmField val brands: List<OfferMetadata.Brand>,
    @JvmField val viewModel: PartnerBrandsViewModel,
    @JvmField val isTopBrands: Boolean,
    @JvmField val scope: CoroutineScope,
    @JvmField val favouriteBrands: List<OfferMetadata.Brand>,
    @JvmField val preferences: PreferencesManager,
    @JvmField val metaDataState: OffersMetaDataViewModel.MetaDataUiState,
    @JvmField val selectedState: MutableState<Boolean>,
    @JvmField val favouriteState: MutableState<Boolean>,
) {
    /**
     * Call only from composition, passing an index inside brands; otherwise the lookup throws
     * IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val brand = brands[index]
        val offersCount = viewModel.getOffersCount(brand, context())
        // When the count has length 0, nothing below runs, so the brand occupies no space in the
        // list.
        if (offersCount.length > 0) {
            addDpSpacer(5, Modifier)
            // The icon comes from getFavouriteIcon, so it varies with isTopBrands and the
            // brand.
            PartnerBrandsRow(
                brand,
                viewModel.isPartnerBrandSelected(brand),
                remember(viewModel, brand) { AddOrRemoveBrandClick3(viewModel, brand) },
                false,
                offersCount,
                getFavouriteIcon(viewModel, brand, isTopBrands),
                remember(scope, favouriteBrands, viewModel, brand, preferences, metaDataState) {
                    // Kept across recompositions until one of the six keys changes; the two
                    // MutableState fields are handed over without being keys.
                    LaunchSaveFavouriteBrand3(
                        scope, selectedState, favouriteBrands, favouriteState, viewModel, brand, preferences,
                        metaDataState
                    )
                },
            )
            // Inside the check as well, so hidden brands add no trailing gap.
            Spacer(Modifier.height(10.dp))
        }
    }
}
