/*
 * Fills a lazy list for the partner-brands screen. It adds a leading spacer, an optional block of
 * up to five favourites, a titled brand section, and spacers. Data comes from the view model's
 * favourite-brands pair. In top-brands mode the metadata's brand list is used instead, and the
 * favourites and non-featured rows are left out. Every row builder gets the sorted favourites and
 * the shared selected and favourite states. The keyboard is hidden if the list is scrolling when
 * this runs.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.PreferencesManager
import kotlinx.coroutines.CoroutineScope

class PartnerBrandsListContent(
    private val viewModel: PartnerBrandsViewModel,
    private val hasFavourites: MutableState<Boolean>,
    private val metaData: OffersMetaDataViewModel.MetaDataUiState,
    private val listState: LazyListState,
    private val keyboardController: SoftwareKeyboardController?,
    private val showFooter: Boolean,
    private val scope: CoroutineScope,
    private val preferences: PreferencesManager,
    private val selectedState: MutableState<Boolean>,
    private val favouriteState: MutableState<Boolean>,
    private val title: String
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        listScope.item { SpacerItem(showFooter)(this) }
        // first holds the favourite brands and second holds all brands. The favourites are sorted
        // with BrandNameComparator before any use.
        val brands = viewModel.favouriteBrandsListState.value
        brands.apply {
            val sortedList = first.sortedWith(BrandNameComparator())
            val allBrands = second
            // This is set on every call, so the shared flag follows the current favourites even in
            // top-brands mode, where no favourites block is drawn.
            hasFavourites.value = sortedList.isNotEmpty()
            val isTop = metaData.isTopBrands
            // With 8 favourites outside top-brands mode, the block shows the first 5 after sorting
            // by name. With none, the block and its spacers are skipped.
            if (!isTop && hasFavourites.value) {
                listScope.item(content = spacer10Item)
                listScope.item(content = featuredTitleItem)
                val topFavourites = sortedList.take(5)
                listScope.items(
                    topFavourites.size,
                    itemContent = { index ->
                    FavouriteBrandItemContent(
                            topFavourites,
                            viewModel,
                            scope,
                            sortedList,
                            preferences,
                            metaData,
                            selectedState,
                            favouriteState
                        )(this, index)
                    }
                )
                listScope.item(content = spacer20Item)
            }

            listScope.item { FeaturedTitleItem(title)(this) }
            listScope.item(content = spacer15Item)
            // The brand source depends on the mode: the metadata's brands in top-brands mode,
            // otherwise the second half of the view-model pair.
            val shownBrands = if (isTop) {
                metaData.brand
            } else {
                allBrands
            }

            // With no brands, the title and its spacer still appear, but no brand rows or closing
            // spacers do.
            if (shownBrands.isNotEmpty()) {
                // The split returns featured brands first and the remaining brands second. Only
                // the non-top-brands path uses both halves.
                val featuredAndAll = viewModel.getFeaturedItems(shownBrands)
                val featured = featuredAndAll.first
                val all = featuredAndAll.second
                // In top-brands mode the first 15 metadata brands become the rows, so 40 brands
                // give 15 rows and 9 give 9. Otherwise only the featured half is used.
                val itemsList = if (isTop) {
                    shownBrands.take(15)
                } else {
                    featured
                }
                listScope.items(
                    itemsList.size,
                    itemContent = { index ->
                    FeaturedBrandItemContent(
                            itemsList,
                            viewModel,
                            isTop,
                            scope,
                            sortedList,
                            preferences,
                            metaData,
                            selectedState,
                            favouriteState
                        )(this, index)
                    }
                )

                listScope.item(content = spacer10AltItem)
                // The non-featured brands follow the featured rows only outside top-brands mode.
                if (!isTop) {
                    listScope.item(content = spacer10Item)
                    listScope.items(
                        all.size,
                        itemContent = { index ->
                    NonFeaturedBrandItemContent(
                                all,
                                viewModel,
                                isTop,
                                scope,
                                sortedList,
                                preferences,
                                metaData,
                                selectedState,
                                favouriteState
                            )(this, index)
                        }
                    )
                }

                listScope.item(content = spacer20Item)

            }
        }
        // The check runs once per invocation, so the keyboard is hidden only if scrolling is under
        // way when the list content is built.
        if (listState.isScrollInProgress) {
            keyboardController?.hide()
        }
    }

}
