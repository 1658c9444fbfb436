/*
 * Draws the same brand header row as BrandHeaderItem, with the same padding and brand selection.
 * On each composition it sets the selected brand on the view model, then shows the clicked brand's
 * tile, whose taps go to the supplied callback.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.screens.partnerbrands.BrandHeaderTile

internal class BrandHeaderItemCompact(
    private val viewModel: OffersMetaDataViewModel,
    private val config: OffersConfig,
    private val uiState: OffersMetaDataViewModel.MetaDataUiState,
    private val onBrandClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // First selected brand, falling back to the configured brand
                viewModel.setSelectedBrand(config.selectedBrands?.brands?.firstOrNull() ?: config.brand)
                BrandHeaderTile(uiState.currentClickedBrand) { onBrandClick() }
            }
    }
}
