package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import kotlin.jvm.internal.Ref

/**
 * Builds the offers list: a header item first, then an optional brand header, then the offers as
 * grid rows or as a list.
 */
internal class HandleLogicsLazyColumnContent(
    private val isGridLayout: Boolean,
    private val isBrandSelectionEnabled: Boolean,
    private val forceBrandHeader: Boolean,
    private val state: OffersViewModel.State,
    private val brandName: String,
    private val onRefresh: () -> Unit,
    private val selectedIndex: Ref.IntRef,
    private val onOfferSelected: (Offer) -> Unit,
    private val viewModel: OffersViewModel,
    private val screenConfig: OffersScreenConfig,
    private val onFilterClick: () -> Unit,
    private val brandSelectionCount: Int,
    private val metaDataViewModel: OffersMetaDataViewModel,
    private val offersConfig: OffersConfig,
    private val metaDataState: OffersMetaDataViewModel.MetaDataUiState,
    private val onMetaDataRetry: () -> Unit,
    private val onOfferClick: (Offer) -> Unit,
    private val onFavouriteClick: (Offer) -> Unit,
    private val onCompareClick: (Offer) -> Unit,
    private val isCompactMode: Boolean
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope): Unit {
        // The header is always the first item, whatever the layout.
        LazyColumn.item(content = headerContent(brandName = brandName, onRefresh = onRefresh, state = state, selectedIndex = selectedIndex, onOfferSelected = onOfferSelected, viewModel = viewModel, screenConfig = screenConfig, onFilterClick = onFilterClick))
        if (isGridLayout) {
            // The brand header is added when brand selection is enabled and isOnlyOneBrandSelected
            // holds for the count, or when forceBrandHeader is set.
            if ((isBrandSelectionEnabled && isOnlyOneBrandSelected(brandSelectionCount)) || forceBrandHeader) {
                LazyColumn.item(content = brandSelectionContent(metaDataViewModel = metaDataViewModel, offersConfig = offersConfig, metaDataState = metaDataState, onMetaDataRetry = onMetaDataRetry))
            }
            // Grid layout shows the offers two per row.
            val rows = state.offers.windowed(size = 2, step = 2, partialWindows = true)
            // With partialWindows, five offers give rows of 2, 2 and 1, so an odd last offer still
            // gets a row.
            LazyColumn.items(items = rows, key = windowKeyProvider, itemContent = rowContent(onOfferClick = onOfferClick, onFavouriteClick = onFavouriteClick, state = state, onCompareClick = onCompareClick, viewModel = viewModel))
        } else {
            if ((isBrandSelectionEnabled && isOnlyOneBrandSelected(brandSelectionCount)) || forceBrandHeader) {
                LazyColumn.item(content = brandSelectionContentAlt(metaDataViewModel = metaDataViewModel, offersConfig = offersConfig, metaDataState = metaDataState, onMetaDataRetry = onMetaDataRetry))
            }
            // Lists of zero, one or two offers use the single layout; an empty list adds no offer
            // items.
            if (state.offers.size <= 2) {
                LazyColumn.items(items = state.offers, key = singleKeyProvider, itemContent = singleContent(viewModel = viewModel, onOfferClick = onOfferClick, onFavouriteClick = onFavouriteClick, onCompareClick = onCompareClick, isCompactMode = isCompactMode))
            } else {
                // The first three offers are listed apart from the rest.
                val firstOffers = state.offers.take(n = 3)
                // Size is at least 3 here, so firstOffers always has three; with seven offers,
                // remainingOffers holds the last four and is empty for exactly three.
                val remainingOffers = state.offers.drop(n = 3)
                LazyColumn.items(items = firstOffers, key = chunkKeyProvider, itemContent = chunkContent(viewModel = viewModel, onOfferClick = onOfferClick, onFavouriteClick = onFavouriteClick, onCompareClick = onCompareClick, isCompactMode = isCompactMode))
                LazyColumn.items(items = remainingOffers, key = stripKeyProvider, itemContent = stripContent(viewModel = viewModel, onOfferClick = onOfferClick, onFavouriteClick = onFavouriteClick, onCompareClick = onCompareClick, isCompactMode = isCompactMode))
            }
        }
    }
}
