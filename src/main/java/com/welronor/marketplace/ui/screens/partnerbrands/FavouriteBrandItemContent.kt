/*
 * Renders one partner brand entry for a lazy list. invoke takes an index into brands and asks the
 * view model for that brand's offers count and selection state. It passes these, with two
 * remembered click handlers, to PartnerBrandsRow, between addDpSpacer(5) before and a 10 dp Spacer
 * after. Every row drawn by one instance gives its favourite handler the same selectedState and
 * favouriteState.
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
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.accountsummary.addDpSpacer
import com.welronor.marketplace.ui.context

import kotlinx.coroutines.CoroutineScope

// Draws one partner brand row, always with the favourite icon, followed by a spacer.
class FavouriteBrandItemContent(
    @JvmField val brands: List<OfferMetadata.Brand>,
    @JvmField val viewModel: PartnerBrandsViewModel,
    @JvmField val scope: CoroutineScope,
    @JvmField val favouriteBrands: List<OfferMetadata.Brand>,
    @JvmField val preferences: PreferencesManager,
    @JvmField val metaDataState: OffersMetaDataViewModel.MetaDataUiState,
    @JvmField val selectedState: MutableState<Boolean>,
    @JvmField val favouriteState: MutableState<Boolean>,
) {
    /**
     * Must run inside composition, and index must lie within brands, or the lookup throws
     * IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val brand = brands[index]
        // The count is used as it is, even when empty, whereas the featured and non-featured
        // variants skip such brands.
        val offersCount = viewModel.getOffersCount(brand, context())
        addDpSpacer(5, Modifier)
        PartnerBrandsRow(
            brand,
            viewModel.isPartnerBrandSelected(brand),
            remember(viewModel, brand) { AddOrRemoveBrandClick(viewModel, brand) },
            false,
            offersCount,
            R.drawable.ic_favourite,
            remember(scope, favouriteBrands, viewModel, brand, preferences, metaDataState) {
                // Rebuilt only when one of the six keys changes, so recompositions reuse one
                // handler per brand; the two MutableState objects are not keys.
                LaunchSaveFavouriteBrand(
                    scope, selectedState, favouriteBrands, favouriteState, viewModel, brand, preferences,
                    metaDataState
                )
            },
        )
        // Follows every row, so consecutive rows are separated by this 10 dp gap plus the next
        // addDpSpacer(5).
        Spacer(Modifier.height(10.dp))
    }
}
