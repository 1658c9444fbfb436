/*
 * Builds the offers content of a lazy list. When invoked with the list scope, it adds a header
 * item with the title, sort controls and sort pop-up, then an optional brand header, then the
 * offers. The layout flag chooses between grid rows and single list items, and each branch has its
 * own brand header and key selectors. All inputs are fixed when the instance is built, so changed
 * offers or flags need a new instance.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.lazy.LazyListScope
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.ui.NavigationEvent
import kotlin.jvm.internal.Ref

internal class HandleLogicsLazyColumnContent(
    private val isGridLayout: Boolean,
    private val isBrandSelectionEnabled: Boolean,
    private val forceBrandHeader: Boolean,
    private val state: OffersViewModel.State,
    private val title: String,
    private val onSortClick: () -> Unit,
    private val popupOffsetY: Ref.IntRef,
    private val onSortPopUpChange: (Boolean) -> Unit,
    private val viewModel: OffersViewModel,
    private val screenConfig: OffersScreenConfig,
    private val onSortPopUpClose: () -> Unit,
    private val brandSelectionCount: Int,
    private val metaDataViewModel: OffersMetaDataViewModel,
    private val offersConfig: OffersConfig,
    private val metaDataState: OffersMetaDataViewModel.MetaDataUiState,
    private val onBrandClick: () -> Unit,
    private val navigateTo: (NavigationEvent) -> Unit,
    private val onFavouriteClick: (Offer) -> Unit,
    private val onOfferSelected: (Offer) -> Unit,
    private val isFavoritesEnabled: Boolean
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope): Unit {
        // The header is always the first item, whatever the layout. Dismissing its sort pop-up
        // hides it only while it is shown.
        listScope.item {
            OffersScreenItem(this, title, onSortClick, state, popupOffsetY.element, { dismissSortPopUpIfVisible(state, onSortPopUpChange, it) }, viewModel, screenConfig, onSortPopUpClose)
        }
        if (isGridLayout) {
            // The brand header shows when brand selection is on and exactly one brand is selected,
            // or whenever forceBrandHeader is set. For example, a count of 2 with the force flag
            // off adds no header.
            if ((isBrandSelectionEnabled && isOnlyOneBrandSelected(brandSelectionCount)) || forceBrandHeader) {
                listScope.item { BrandHeaderItem(metaDataViewModel, offersConfig, metaDataState, onBrandClick)(this) }
            }
            // Grid layout shows the offers two per row.
            val rows = state.offers.windowed(size = 2, step = 2, partialWindows = true)
            listScope.items(rows.size, key = { OfferIdsJoiner(rows[it]) }) {
                OffersGridRowItem(rows, navigateTo, onFavouriteClick, state, onOfferSelected, viewModel)(this, it)
            }
        } else {
            if ((isBrandSelectionEnabled && isOnlyOneBrandSelected(brandSelectionCount)) || forceBrandHeader) {
                listScope.item { BrandHeaderItemCompact(metaDataViewModel, offersConfig, metaDataState, onBrandClick)(this) }
            }
            // Two or fewer offers form a single run. From three offers up the list splits, so
            // exactly three offers leaves the second run empty.
            if (state.offers.size <= 2) {
                listScope.items(state.offers.size, key = { OfferIdKeySelector(state.offers[it]) }) {
                    OffersListItem(state.offers, viewModel, navigateTo, onFavouriteClick, onOfferSelected, isFavoritesEnabled)(this, it)
                }
            } else {
                // The first three offers are listed apart from the rest.
                val firstOffers = state.offers.take(n = 3)
                val remainingOffers = state.offers.drop(n = 3)
                // Each run builds its keys with its own selector and draws its rows with its own
                // item composable.
                listScope.items(firstOffers.size, key = { OfferItemKeySelector(firstOffers[it]) }) {
                    OffersListItem(firstOffers, viewModel, navigateTo, onFavouriteClick, onOfferSelected, isFavoritesEnabled)(this, it)
                }
                listScope.items(remainingOffers.size, key = { OfferIdKey(remainingOffers[it]) }) {
                    RemainingOffersListItem(remainingOffers, viewModel, navigateTo, onFavouriteClick, onOfferSelected, isFavoritesEnabled)(this, it)
                }
            }
        }
    }
}

/**
 * A brand header stands over the offers of exactly one selected brand.
 */
internal fun isOnlyOneBrandSelected(count: Int): Boolean = count == 1
