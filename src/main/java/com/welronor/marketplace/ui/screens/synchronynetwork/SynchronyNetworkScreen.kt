/*
 * Builds the offers screen for a network by stacking three layers in one centred Box: a filter
 * modal, then either the offer content or search results, then an optional collapsing search bar.
 * The retail card view model state's filter modal visibility shows the modal and also keys the
 * swipe-driven collapse state, so opening the modal changes how the search bar collapses. The
 * search query in the offers metadata view model chooses between the content and SearchScreen. The
 * scroll position decides whether collapsing is allowed.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import com.welronor.marketplace.marketplace.OfferDisclaimer
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.enableCollapsableSearch
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.marketplaceModal.MarketplaceModal
import com.welronor.marketplace.ui.models.MarketplaceNetworks
import com.welronor.marketplace.ui.screens.home.filter.FilterModalContent
import com.welronor.marketplace.ui.screens.search.CollapsingSearchBar
import com.welronor.marketplace.ui.screens.search.rememberSwipeDrivenCollapseState
import com.welronor.marketplace.ui.screens.search.SearchScreen
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.ui.LocalFilterMetaDataViewModel
import com.welronor.marketplace.ui.ui.LocalOffersMetadataState
import com.welronor.marketplace.ui.ui.LocalOffersMetadataViewModel
import com.welronor.marketplace.ui.utils.SearchFocusRequestor
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider
import com.welronor.marketplace.ui.viewmodels.LocalVMStateProvider

@Composable
fun SynchronyNetworkScreen(isPreLogin: Boolean, networks: MarketplaceNetworks?, navigateTo: (NavigationEvent) -> Unit) {
    val vmProvider = LocalVMProvider.current
    val vmStateProvider = LocalVMStateProvider.current
    val offersMetaDataViewModel = LocalOffersMetadataViewModel.current
    val filterMetaDataViewModel = LocalFilterMetaDataViewModel.current
    val offerCardViewModel = vmProvider.provideRetailCardViewModel()
    val offerCardViewModelState = vmStateProvider.provideRetailCardState()
    val metaDataState = LocalOffersMetadataState.current
    val focusManager = LocalFocusManager.current
    // The swipe state is keyed on filter modal visibility. Its progress drives
    // CollapsingSearchBar, and its connection goes into the enableCollapsableSearch modifier on
    // the Box.
    val (toolbarProgress, connection) = rememberSwipeDrivenCollapseState(offerCardViewModelState.isFilterModalVisible)
    val scrollState = rememberScrollState()
    // Remembered so the flag survives recomposition. It starts true, so collapsing works before
    // the scroll effect first runs.
    val isCollapsableEnabled = remember {
        mutableStateOf(true)
    }

    // Collapsing is only allowed while the content is scrolled near the top.
    LaunchedEffect(scrollState.value) {
        // The effect restarts on each new scroll value: at 10 the flag is true, at 16 it turns
        // false.
        isCollapsableEnabled.value = scrollState.value <= 15
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .enableCollapsableSearch(
                offerCardViewModelState.isFilterModalVisible,
                connection,
                isCollapsableEnabled.value
            )
            .background(colorResource(R.color.white)),
        contentAlignment = Alignment.Center
    ) {
        // show FilterModal
        MarketplaceModal(
            visible = offerCardViewModelState.isFilterModalVisible,
            onDismiss = { offerCardViewModel.hideFilterModal() },
            content = {
                FilterModalContent(
                    navigateTo = navigateTo,
                    closeModal = { offerCardViewModel.hideFilterModal() })
                // dismiss cursor
                focusManager.clearFocus()
                keyboardController?.hide()
            }
        )

        // An empty query shows the network content; any typed text switches this area to
        // SearchScreen.
        if (offersMetaDataViewModel.searchQuery.isEmpty()) {
            // No content is drawn in this branch when nothing is stored under offerDisclaimer, and
            // a stored value of another type fails the cast to OfferDisclaimer.
            DataStore.retrieve<Any>("offerDisclaimer")?.let {
                if (isLandscape()) {
                    // landscape mode.
                    SynchronyNetworkScreenContent(navigateTo, networks, isPreLogin, it as OfferDisclaimer)
                } else {
                    SynchronyNetworkScreenContent(navigateTo, networks, isPreLogin, it as OfferDisclaimer)
                }
            }
        } else {
            // perform search
            SearchScreen(navigateTo)
        }

        if (metaDataState.isSearchBarVisible) {
            // This is set during composition on every pass while the bar is visible, not only when
            // the bar first appears.
            metaDataState.isNoSearchHistoryFound = true
            // SearchFocusRequestor hands in the requester that the search bar uses to take focus.
            SearchFocusRequestor { searchBarFocusRequester ->
                CollapsingSearchBar(
                    offersMetaDataViewModel.searchQuery,
                    isCollapsableEnabled.value,
                    onTextChange = { offersMetaDataViewModel.onSearchQueryChange(it) },
                    requester = searchBarFocusRequester,
                    onClose = { offersMetaDataViewModel.onClearSearchQuery() },
                    onFilter = {
                        filterMetaDataViewModel.refreshFilterPreSelection()
                        offerCardViewModel.showFilterModal()
                    },
                    progress = toolbarProgress,
                    navigateTo = navigateTo
                )
            }

            // This hides the keyboard when the search bar first appears.
            LaunchedEffect(Unit) {
                // The controller may be null, in which case nothing happens. The Unit key runs
                // this once each time this branch enters composition, not on every recomposition.
                keyboardController?.hide()
            }
        }
    }
}
