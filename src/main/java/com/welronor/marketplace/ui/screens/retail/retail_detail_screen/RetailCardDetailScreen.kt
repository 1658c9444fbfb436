/*
 * Shows a retail item's details, or search results once a search query is typed, under a
 * collapsible search bar with a full-height filter modal. Filter modal visibility lives in the
 * retail card view model, and the search query lives in the offers metadata view model. The search
 * bar's filter action and the modal's close paths change that view model state. Recomposition then
 * shows or hides the modal. Scroll position and swipe progress decide how expanded the search bar
 * is drawn.
 */
package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource

import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.enableCollapsableSearch
import com.welronor.marketplace.ui.marketplaceModal.MarketplaceModal
import com.welronor.marketplace.ui.models.Retail
import com.welronor.marketplace.ui.screens.home.filter.FilterModalContent
import com.welronor.marketplace.ui.screens.search.CollapsingSearchBar
import com.welronor.marketplace.ui.screens.search.SearchScreen
import com.welronor.marketplace.ui.screens.search.rememberSwipeDrivenCollapseState
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.ui.LocalFilterMetaDataViewModel
import com.welronor.marketplace.ui.ui.LocalOffersMetadataState
import com.welronor.marketplace.ui.ui.LocalOffersMetadataViewModel
import com.welronor.marketplace.ui.utils.SearchFocusRequestor
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider

@Composable
internal fun RetailDetailsScreen(
    retail: Retail,
    navigateTo: (navigationEvent: NavigationEvent) -> Unit
) {
    val vmProvider = LocalVMProvider.current
    val offersMetaDataViewModel = LocalOffersMetadataViewModel.current
    val LocalFilterMetaDataViewModel = LocalFilterMetaDataViewModel.current

    // The retail card view model is fetched from the provider on every composition, and its state
    // flow is collected so that filter modal changes recompose this screen.
    val retailCardViewModel = vmProvider.provideRetailCardViewModel()
    val retailCardUiState by retailCardViewModel.state.collectAsState()

    val metaDataUiState = LocalOffersMetadataState.current

    val focusManager = LocalFocusManager.current
    // The swipe collapse state is keyed on modal visibility. The same flag and connection go to
    // enableCollapsableSearch, so swipe-driven collapsing and the modal share one source of truth.
    val (swipeProgress, swipeConnection) = rememberSwipeDrivenCollapseState(retailCardUiState.isFilterModalVisible)

    // for filter modal
    val softKeyBoard = LocalSoftwareKeyboardController.current

    val scrollState = rememberScrollState()
    var isAtTop by remember { mutableStateOf(true) }
    // The effect restarts whenever the scroll offset changes. For example, offset 0 sets isAtTop
    // to true and offset 120 sets it to false, which controls whether the search bar is drawn
    // expanded.
    LaunchedEffect(scrollState.value) {
        isAtTop = scrollState.value == 0
    }
    val filterModalVisible = retailCardUiState.isFilterModalVisible
    Box(
        contentAlignment = Alignment.Center, modifier = Modifier
            .fillMaxSize()
            .enableCollapsableSearch(
                filterModalVisible,
                swipeConnection
            )
            .background(colorResource(id = R.color.white))
    ) {
        MarketplaceModal(
            heightFraction = 1f,
            visible = filterModalVisible,
            onDismiss = {
                retailCardViewModel.hideFilterModal()
            }
        ) {
            FilterModalContent(
                navigateTo = navigateTo,
                closeModal = { retailCardViewModel.hideFilterModal() })
            // Focus is cleared and the keyboard hidden inside the modal's content block, after
            // FilterModalContent.
            focusManager.clearFocus()
            softKeyBoard?.hide()
        }

        // An empty query shows the details content with the shared scroll state. Any text switches
        // the whole body to SearchScreen.
        if (offersMetaDataViewModel.searchQuery.isEmpty()) {
            RetailDetailModalContent(scrollState, retail)
        } else SearchScreen(navigateTo)

        if (metaDataUiState.isSearchBarVisible) {
            // This flag is set to true on every composition while the search bar is visible.
            metaDataUiState.isNoSearchHistoryFound = true
            SearchFocusRequestor { searchBarFocusRequester ->
                CollapsingSearchBar(
                    searchText = offersMetaDataViewModel.searchQuery,
                    expanded = isAtTop,
                    onTextChange = {
                        offersMetaDataViewModel.onSearchQueryChange(it)
                    },
                    onClose = {
                        offersMetaDataViewModel.onClearSearchQuery()
                    },
                    onFilter = {
                        LocalFilterMetaDataViewModel.refreshFilterPreSelection()
                        retailCardViewModel.showFilterModal()
                    },
                    progress = swipeProgress,
                    navigateTo = navigateTo
                )
            }

            val localSoftwareKeyboardController = LocalSoftwareKeyboardController.current
            // Keyed on Unit, this runs once each time the search bar branch enters composition,
            // hiding the keyboard.
            LaunchedEffect(Unit) {
                localSoftwareKeyboardController?.hide()
            }
        }
    }
}
