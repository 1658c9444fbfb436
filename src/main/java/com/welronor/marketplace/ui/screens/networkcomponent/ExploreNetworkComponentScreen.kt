/*
 * Shows a list of networks with a filter modal and a search bar that collapses on swipe.
 * NetworkComponentScreen gets the view models, builds callbacks that show and hide the filter
 * modal, and picks a title from the stored response, then passes all of these to
 * NetworkComponentContent. The content reads shared state from composition locals. The network
 * component state sets whether the filter modal is visible, and the search query picks between the
 * network list and the search screen. Analytics records a page view from a lifecycle observer and
 * a click event for each card tap.
 */
package com.welronor.marketplace.ui.screens.networkcomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.canScrollScreen
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.enableCollapsableSearch
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.marketplaceModal.MarketplaceModal
import com.welronor.marketplace.ui.models.OWCSResponse
import com.welronor.marketplace.ui.models.SynchronyNetwork
import com.welronor.marketplace.ui.screens.home.filter.FilterModalContent
import com.welronor.marketplace.ui.screens.home.network.NetworkComponentCard
import com.welronor.marketplace.ui.screens.networkcomponent.composables.NetworkComponentTitle
import com.welronor.marketplace.ui.screens.search.CollapsingSearchBar
import com.welronor.marketplace.ui.screens.search.SearchScreen
import com.welronor.marketplace.ui.screens.search.rememberSwipeDrivenCollapseState
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper
import com.welronor.marketplace.ui.ui.LocalFilterMetaDataViewModel
import com.welronor.marketplace.ui.ui.LocalOffersMetadataState
import com.welronor.marketplace.ui.ui.LocalOffersMetadataViewModel
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.utils.SearchFocusRequestor
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider
import com.welronor.marketplace.ui.viewmodels.LocalVMStateProvider

@Composable
fun NetworkComponentScreen(
    navigateTo: (NavigationEvent) -> Unit,
    isLoggedIn: Boolean,
) {
    // The view model comes from LocalVMProvider, so the screen and the callbacks below act on
    // whatever instance that provider returns.
    val networkComponentViewModel =
        LocalVMProvider.current.provideNetworkComponentViewModel()
    val filterViewModel = LocalFilterMetaDataViewModel.current
    // The filter pre-selection is refreshed first, so the modal opens with selections that match
    // the current filter metadata and not stale ones from an earlier visit.
    val showFilterModal = {
        filterViewModel.refreshFilterPreSelection()
        networkComponentViewModel.showFilterModal()
    }
    val hideModal = {
        networkComponentViewModel.hideFilterModal()
    }
    // A missing entry gives null. A stored value of another type would make the cast throw
    // ClassCastException.
    val owcsResponse = DataStore.retrieve("owcsResponse") as OWCSResponse?
    val exploreNetworkTitle = owcsResponse?.mainHeader?.exploreNetworkTitle ?: context().getString(R.string.explore_our_networks)
    NetworkComponentContent(
        navigateTo,
        showFilterModal,
        hideModal,
        exploreNetworkTitle,
        isLoggedIn,
    )
}

@Composable
fun NetworkComponentContent(
    navigateTo: (NavigationEvent) -> Unit,
    showFilterModal: () -> Unit,
    hideFilterModal: () -> Unit,
    exploreNetworkTitle: String,
    isLoggedIn: Boolean,
) {
    val networkComponentState = LocalVMStateProvider.current.provideNetworkComponentState()
    val offersMetadataState = LocalOffersMetadataState.current
    val offersMetadataViewModel = LocalOffersMetadataViewModel.current
    val analyticsHelper = LocalAnalyticsHelper.current
    val context = context()
    val showNetworkList = remember { mutableStateOf(true) }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val analytics = ExploreNetworkComponentAnalytics
    val lifecycleOwner = LocalLifecycleOwner.current
    // The collapse state takes modal visibility as input. The same visibility flag also goes to
    // enableCollapsableSearch below, so swiping to collapse is driven by whether the modal is
    // open.
    val (collapseFraction, nestedScrollConnection) = rememberSwipeDrivenCollapseState(
        networkComponentState.isFilterModalVisible,
    )
    val lazyListState = rememberLazyListState()
    // This value is computed once here and shared by enableCollapsableSearch and
    // CollapsingSearchBar, so both use the same scrollability of the list state.
    val canScroll = lazyListState.canScrollScreen()

    // The effect is keyed on lifecycleOwner. If the owner changes, the old observer is removed in
    // onDispose before a new one is added to the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // When an observer is added, the lifecycle replays events up to its current state.
                // ON_CREATE is therefore delivered once for each registration, so the page view is
                // sent once each time the effect runs.
                Lifecycle.Event.ON_CREATE -> {
                    analyticsHelper.trackCustomEvent("pageview", analytics.networkComponentsPageLaunch())
                }
                else -> LogInstrumentation.e("test", "error")
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Without this removal, every recomposition that restarts the effect would leave an
        // observer behind, and each extra observer would send more page views.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white))
            .enableCollapsableSearch(
                networkComponentState.isFilterModalVisible,
                nestedScrollConnection,
                canScroll,
            )
            .pointerInput(Unit) {
                // A tap anywhere on this Box that no child consumes clears focus and hides the
                // soft keyboard, which dismisses search input.
                detectTapGestures(
                    onTap = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    },
                )
            }
            .focusable(),
        contentAlignment = Alignment.Center,
    ) {
        // The modal's visibility follows the state. Dismissing and closing from inside both go
        // through hideFilterModal, so both paths update the same state.
        MarketplaceModal(
            heightFraction = 1f,
            visible = networkComponentState.isFilterModalVisible,
            onDismiss = {
                hideFilterModal()
            },
            content = {
                FilterModalContent(
                    navigateTo = navigateTo,
                    closeModal = { hideFilterModal() },
                )
            },
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white)),
            contentAlignment = Alignment.Center,
        ) {
            // An empty query shows the network list. Any typed text replaces the list with
            // SearchScreen until the query is cleared.
            if (offersMetadataViewModel.searchQuery.isEmpty()) {
                showNetworkList.value = true
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                ) {
                    // This 90dp spacer pushes the title down. The search bar is drawn later in the
                    // same Box, so it overlays the top of this area.
                    item {
                        Spacer(modifier = Modifier.padding(top = 90.dp))
                    }
                    item {
                        NetworkComponentTitle(
                            exploreNetworkTitle,
                        )
                    }
                    // These three 24dp spacers add 72dp in total between the title and the first
                    // card.
                    item {
                        Spacer(modifier = Modifier.padding(top = 24.dp))
                    }
                    item {
                        Spacer(modifier = Modifier.padding(top = 24.dp))
                    }
                    item {
                        Spacer(modifier = Modifier.padding(top = 24.dp))
                    }
                    // The list is rebuilt each time this LazyColumn content block runs, and uses
                    // the current context for its resources.
                    val networks = SynchronyNetwork.getHardcodedNetworkComponent(context)
                    // Each card is full width and navigates in-app only when the user is logged
                    // in. Its select callback does nothing here, and clicks report the card's
                    // network to analytics.
                    items(networks) { network ->
                        NetworkComponentCard(
                            network = network,
                            fullWidth = true,
                            navigateInApp = isLoggedIn,
                            selectNetworkComponent = {},
                            onClickFromNetworkComponentScreen = {
                                analyticsHelper.trackCustomEvent("click", analytics.networkComponentCardClicked(network.network))
                            },
                            navigateTo = navigateTo,
                        )
                    }
                }
            } else {
                SearchScreen(navigateTo = navigateTo)
            }
            // The search bar is declared after the content, so it is drawn on top of both the
            // network list and SearchScreen.
            if (offersMetadataState.isSearchBarVisible) {
                // This flag is written during composition, so it is set again on every
                // recomposition while the bar is visible.
                offersMetadataState.isNoSearchHistoryFound = true
                SearchFocusRequestor { focusRequester ->
                    CollapsingSearchBar(
                        offersMetadataViewModel.searchQuery,
                        canScroll,
                        onTextChange = { offersMetadataViewModel.onSearchQueryChange(it) },
                        focusRequester,
                        onClose = { offersMetadataViewModel.onClearSearchQuery() },
                        progress = collapseFraction,
                        navigateTo = navigateTo,
                    )
                }
                // This runs once each time the bar becomes visible, and hides the keyboard then.
                val searchBarController = LocalSoftwareKeyboardController.current
                LaunchedEffect(Unit) { searchBarController?.hide() }
            }
        }
    }
}
