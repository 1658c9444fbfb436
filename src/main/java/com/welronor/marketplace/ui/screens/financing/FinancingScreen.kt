/*
 * Builds the financing screen in Compose. When the shared search query is empty it shows a
 * scrolling column of sections; otherwise it shows SearchScreen in their place. Each section reads
 * the cached OWCSResponse or OfferMetadata from DataStore by key. It then picks a loader, content
 * or nothing from request states held in composition locals. Click handlers are small private
 * functions that send a FinancingViewModel.UIEvent, a NavigationEvent, or both. Two remembered
 * flags let a tap on the background clear the search query, but only while the section list is the
 * active branch.
 */
package com.welronor.marketplace.ui.screens.financing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.welronor.marketplace.marketplace.MetadataRequestState
import com.welronor.marketplace.marketplace.OWCSRequestState
import com.welronor.marketplace.marketplace.OfferMetadata
import com.welronor.marketplace.marketplace.RequestState
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.adaFocusIndicatorToText
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.enableCollapsableSearch
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.marketplaceModal.MarketplaceModal
import com.welronor.marketplace.ui.models.OWCSResponse
import com.welronor.marketplace.ui.models.SynchronyNetwork
import com.welronor.marketplace.ui.screens.financing.productTile.ProductTile
import com.welronor.marketplace.ui.screens.financing.productTile.ProductTileIdentifier
import com.welronor.marketplace.ui.screens.financing.productTile.ProductTileLoader
import com.welronor.marketplace.ui.screens.home.HandleStoreLocator
import com.welronor.marketplace.ui.screens.home.LoadingIndicator
import com.welronor.marketplace.ui.screens.home.PartnerBrands
import com.welronor.marketplace.ui.screens.home.PartnerBrandsLoader
import com.welronor.marketplace.ui.screens.home.filter.FilterModalContent
import com.welronor.marketplace.ui.screens.home.network.NetworkComponentRowLoader
import com.welronor.marketplace.ui.screens.home.network.SynchronyNetworksRow
import com.welronor.marketplace.ui.screens.retail.RetailCardsRow
import com.welronor.marketplace.ui.screens.search.CollapsingSearchBar
import com.welronor.marketplace.ui.screens.search.SearchScreen
import com.welronor.marketplace.ui.screens.search.rememberSwipeDrivenCollapseState
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper
import com.welronor.marketplace.ui.ui.LocalHomeUiState
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.ui.LocalOffersMetadataState
import com.welronor.marketplace.ui.ui.LocalOffersMetadataViewModel
import com.welronor.marketplace.ui.utils.SearchFocusRequestor
import com.welronor.marketplace.ui.utils.isStoreLocatorEnabled
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider
import com.welronor.marketplace.ui.viewmodels.LocalVMStateProvider

/**
 * Gets its view model and state from the composition-local providers and stacks three layers in
 * one Box: the filter modal, then either the section list or SearchScreen, then the collapsing
 * search bar. Because the Box draws children in order, the search bar is drawn over the content
 * beneath it. isLoggedIn is only forwarded to the network row, and apptimizeFlags only decide
 * whether the store locator may appear.
 */
@Composable
fun FinancingScreen(
    navigateTo: (navEvent: NavigationEvent) -> Unit,
    apptimizeFlags: Map<String, Boolean>,
    isLoggedIn: Boolean,
) {
    val vmProvider = LocalVMProvider.current
    val vmStateProvider = LocalVMStateProvider.current
    val offersMetaDataViewModel = LocalOffersMetadataViewModel.current
    val filterMetaDataState = LocalOffersMetadataState.current
    // Despite its name, this tracks which branch was composed last: it is true while the section
    // list is shown and false while SearchScreen is shown. The tap-to-clear check at the end of
    // the Box reads it.
    val isLoading = remember { mutableStateOf(true) }
    // Set to true by a tap on the background Box, then consumed and reset at the end of the same
    // Box content, so each tap clears the query at most once.
    val isFilterColorEnabled = remember { mutableStateOf(false) }
    // Given to the background clickable together with indication = null, so a tap has no visual
    // ripple.
    val focusRef = remember { MutableInteractionSource() }
    // A missing entry yields null through the nullable cast. A value of another type stored under
    // this key would throw ClassCastException here.
    val owcsResponse =
        DataStore.retrieve("owcsResponse") as OWCSResponse?
    val isStoreLocatorEnabled = isStoreLocatorEnabled(apptimizeFlags)
    val viewModel = vmProvider.provideFinancingViewModel()

    val state = vmStateProvider.provideFinancingState()

    // Keyed on viewModel, so children get the same lambda instance across recompositions and only
    // get a new one when the view model instance changes.
    val onUiEvent: (FinancingViewModel.UIEvent) -> Unit = remember(viewModel) {
        {
                event ->
            viewModel.onUiEvent(event)
        }
    }

    // The connection goes to enableCollapsableSearch on the Box, and the collapse value becomes
    // the search bar's progress. Both depend on whether the filter modal is visible.
    val (isFilterCollapsed, nestedScrollConnection) = rememberSwipeDrivenCollapseState(
        state.isFilterModalVisible,
    )

    // The clickable sits after enableCollapsableSearch in the modifier chain, so taps anywhere
    // inside the Box not consumed by a child reach the onClick below.
    Box(
        modifier =
        Modifier
            .fillMaxHeight()
            .background(colorResource(id = R.color.white))
            .enableCollapsableSearch(
                isFilterModal = state.isFilterModalVisible,
                connection = nestedScrollConnection,
            ).clickable(
                interactionSource = focusRef,
                indication = null,
                onClickLabel = stringResource(id = R.string.tap_away_lose_focus),
                onClick = {
                    isFilterColorEnabled.value = true
                },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The modal covers the full height. Its dismiss action and the content's closeModal both
        // call hideFilterModal, so either route leaves isFilterModalVisible false.
        MarketplaceModal(
            visible = state.isFilterModalVisible,
            onDismiss = { viewModel.hideFilterModal() },
            heightFraction = 1.0f,
            content = {
                FilterModalContent(
                    navigateTo = navigateTo,
                    closeModal = { viewModel.hideFilterModal() },
                )
            },
        )
        // The branch depends only on whether the query is empty. For example, typing "a" swaps the
        // section list for SearchScreen, and clearing the query brings the list back and fires
        // PageViewed again.
        if (offersMetaDataViewModel.searchQuery.isEmpty()) {
            // This is sent once each time this branch enters composition, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                onUiEvent(FinancingViewModel.UIEvent.PageViewed)
            }
            // Written during composition each time this branch recomposes, so the flag stays true
            // for as long as the list is on screen.
            isLoading.value = true

            // The column scrolls vertically inside the Box and keeps 84dp clear at the top and
            // 120dp at the bottom.
            Column(
                Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(top = 84.dp, bottom = 120.dp)
                    .focusable(),
                verticalArrangement = Arrangement.Top,
            ) {
                DisplayNameFinancing()
                HandleCareCreditTile(onUiEvent)
                // All three conditions must hold: the flag is on, a response is cached, and it has
                // a storeLocator. If any is false the section is skipped without a placeholder.
                if (isStoreLocatorEnabled && owcsResponse != null && owcsResponse.storeLocator != null) {
                    HandleStoreLocator(
                        owcsResponse = owcsResponse,
                        isFinancingScreen = true,
                    )
                }
                // The retail row is requested only when the cached response has at least one
                // retail entry. HandleRetailCards reads DataStore again and gates on its own
                // request state.
                if (owcsResponse != null) {
                    if (owcsResponse.retail.isNotEmpty()) {
                        HandleRetailCards(navigateTo)
                    }
                }
                // Receives the response read above, which is used only for the section title.
                HandlePartnerBrands(navigateTo, owcsResponse, onUiEvent)
                HandleSynchronyMastercardTile(onUiEvent)
                HandleNetworkComponent(isLoggedIn, onUiEvent, navigateTo)
                HandleBuyNowPayLaterTile(onUiEvent)
            }
        } else {
            isLoading.value = false
            SearchScreen(navigateTo)
        }

        // While the bar is visible, isNoSearchHistoryFound is set to true on the shared state
        // during every composition of this block.
        if (filterMetaDataState.isSearchBarVisible) {
            filterMetaDataState.isNoSearchHistoryFound = true
            SearchFocusRequestor(
                content = { focusRequester ->
                    CollapsingSearchBar(
                        searchText = offersMetaDataViewModel.searchQuery,
                        onTextChange = { offersMetaDataViewModel.onSearchQueryChange(it) },
                        requester = focusRequester,
                        onClose = { offersMetaDataViewModel.onClearSearchQuery() },
                        expanded = state.isFilterModalVisible,
                        onFilter = { viewModel.showFilterModal() },
                        navigateTo = navigateTo,
                        progress = isFilterCollapsed,
                    )
                },
            )

            // The controller can be null when no software keyboard is available, hence the safe
            // call. The keyboard is hidden once when the bar becomes visible.
            val keyboardController = LocalSoftwareKeyboardController.current
            LaunchedEffect(Unit) {
                keyboardController?.hide()
            }
        }
        // A tap on the background clears the search query while the main content is shown
        if (isFilterColorEnabled.value && isLoading.value) {
            offersMetaDataViewModel.onClearSearchQuery()
            isFilterColorEnabled.value = false
        }
    }
}

/**
 * Registers the retail view model as a lifecycle observer while this composable is in composition
 * and draws the row only on RequestState.SUCCESS. The LOADING, UNSTARTED and FAILURE states draw
 * nothing here.
 */
@Composable
fun HandleRetailCards(navigateTo: (navEvent: NavigationEvent) -> Unit) {
    val vmProvider = LocalVMProvider.current
    val vmStateProvider = LocalVMStateProvider.current
    val viewModel = vmProvider.provideRetailCardViewModel()
    val state = vmStateProvider.provideRetailCardState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val trackAnalyticsEvent = LocalAnalyticsHelper.current

    // Keyed on lifecycleOwner, so the observer is moved when the owner changes. onDispose removes
    // it so the view model stops receiving lifecycle events after the row leaves composition.
    DisposableEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(viewModel)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(viewModel)
        }
    }
    // The title comes from mainHeader.retailCardTitle and falls back to the retail_card string
    // when the response, the header or the field is null.
    val owcsResponse =
        DataStore.retrieve("owcsResponse") as OWCSResponse?

    val retailCardTitle =
        owcsResponse?.mainHeader
            ?.retailCardTitle
            ?: stringResource(id = R.string.retail_card)

    if (state.requestState == RequestState.SUCCESS) {
        // Only the second element of retailList is handed to the row as the cards to show.
        RetailCardsRow(
            retailCardTitle,
            state.retailList.second,
            {
                onRetailSeeMoreClick(navigateTo, trackAnalyticsEvent)
            },
            navigateTo,
        )
    }
}

@Preview
@Composable
fun PreviewDisplayFinanceTitle() = DisplayNameFinancing()

/**
 * Shows the screen heading from mainHeader.financingTitle, falling back to the
 * payment_options_pill string when any part of that chain is null. The start inset is 32dp in
 * landscape and 16dp otherwise.
 */
@Composable
fun DisplayNameFinancing() {
    val owcsResponse =
        DataStore.retrieve("owcsResponse") as OWCSResponse?
    val financingTitle =
        owcsResponse?.mainHeader
            ?.financingTitle
            ?: stringResource(id = R.string.payment_options_pill)
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = if (isLandscape()) 32.dp else 16.dp,
                top = 16.dp,
                bottom = 24.dp,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = financingTitle,
            modifier =
            Modifier.adaFocusIndicatorToText(),
            color = colorResource(id = R.color.black),
            fontSize = 28.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = syfSansFamily,
            letterSpacing = 0.36.sp,
            textAlign = TextAlign.Center,
            lineHeight = 34.sp,
        )
    }
}

/**
 * Follows the OWCS request state. LOADING shows a tile skeleton, and FAILURE shows nothing.
 * UNSTARTED and SUCCESS both read the cache, so a response stored earlier still renders before a
 * new request starts. The parameter receives UI events, not navigation events.
 */
@Composable
fun HandleCareCreditTile(navigateTo: (event: FinancingViewModel.UIEvent) -> Unit) {
    val homeUiState = LocalHomeUiState.current
    when (homeUiState.owcsRequestState) {
        OWCSRequestState.LOADING -> {
            ProductTileLoader()
        }
        OWCSRequestState.UNSTARTED,
        OWCSRequestState.SUCCESS,
        -> {
            val owcsResponse =
                DataStore.retrieve("owcsResponse") as OWCSResponse?
            val tile =
                owcsResponse?.productTiles?.find {
                    // find returns the first tile whose id matches. A duplicate id is ignored, and
                    // no match means no tile and no spacing.
                    it.id.orEmpty() == ProductTileIdentifier.CARE_CREDIT.id
                }

            if (tile != null) {
                Box(Modifier.padding(bottom = 32.dp), contentAlignment = Alignment.TopStart) {
                    ProductTile(
                        description = tile.description.orEmpty(),
                        url = tile.url.orEmpty(),
                        title = tile.title.orEmpty(),
                        backgroundImageUrl =
                        if (isLandscape()) {
                            tile.landscapeImage
                        } else {
                            tile.portraitImage
                        },
                        overlayImageUrl = tile.logo.orEmpty(),
                        iconUrl = tile.imageDetail.orEmpty(),
                        onTileClick = {
                            onCareCreditTileClick(navigateTo)
                        },
                    )
                }
            }
        }
        OWCSRequestState.FAILURE -> {
        }
    }
}

/**
 * Same state handling and tile lookup as HandleCareCreditTile, with 32dp above and below. The
 * wrapping Box is focusable, and a click sends MasterTileClick.
 */
@Composable
fun HandleSynchronyMastercardTile(navigateTo: (event: FinancingViewModel.UIEvent) -> Unit) {
    val homeUiState = LocalHomeUiState.current
    when (homeUiState.owcsRequestState) {
        OWCSRequestState.LOADING -> {
            ProductTileLoader()
        }
        OWCSRequestState.UNSTARTED,
        OWCSRequestState.SUCCESS,
        -> {
            val owcsResponse =
                DataStore.retrieve("owcsResponse") as OWCSResponse?
            val tile =
                owcsResponse?.productTiles?.find {
                    it.id.orEmpty() == ProductTileIdentifier.SYNCHRONY_MASTERCARD.id
                }

            if (tile != null) {
                Box(Modifier.padding(vertical = 32.dp).focusable(), contentAlignment = Alignment.TopStart) {
                    ProductTile(
                        description = tile.description.orEmpty(),
                        url = tile.url.orEmpty(),
                        title = tile.title.orEmpty(),
                        backgroundImageUrl =
                        if (isLandscape()) {
                            tile.landscapeImage
                        } else {
                            tile.portraitImage
                        },
                        overlayImageUrl = tile.logo.orEmpty(),
                        iconUrl = tile.imageDetail.orEmpty(),
                        onTileClick = { onMasterTileClick(navigateTo) },
                    )
                }
            }
        }
        OWCSRequestState.FAILURE -> {
        }
    }
}

/**
 * Calls setTopBrands(true) on the metadata view model on every composition, then renders by
 * metadata request state. UNSTARTED shows the generic spinner, LOADING shows the brands skeleton,
 * FAILURE shows nothing, and SUCCESS shows brands from the cached OfferMetadata.
 */
@Composable
fun HandlePartnerBrands(
    navigateTo: (navEvent: NavigationEvent) -> Unit,
    owcsResponse: OWCSResponse?,
    onUiEvent: (event: FinancingViewModel.UIEvent) -> Unit,
) {
    val offersMetaDataViewModel = LocalOffersMetadataViewModel.current
    val filterMetaDataState = LocalOffersMetadataState.current
    offersMetaDataViewModel.setTopBrands(true)
    when (filterMetaDataState.requestState) {
        MetadataRequestState.UNSTARTED -> {
            LoadingIndicator()
        }
        MetadataRequestState.FAILURE -> {
        }
        MetadataRequestState.LOADING -> {
            // The skeleton's see-all action still navigates to the partner brands screen, but
            // sends no UI event.
            PartnerBrandsLoader({ navigateTo(NavigationEvent.PartnerBrandsScreen) })
        }
        MetadataRequestState.SUCCESS -> {
            val offersMetaData =
                DataStore.retrieve("offerMetaData") as OfferMetadata?
            val topBrands = offersMetaData?.brand.orEmpty().take(8)

            PartnerBrands(
                topBrands,
                {
                    onSeeAllTopBrandsClick(
                        onUiEvent,
                        navigateTo,
                    )
                },
                navigateTo,
                owcsResponse?.mainHeader?.topBrands ?: stringResource(id = R.string.top_brands),
                isFinancing = true,
            )
        }
    }
}

/**
 * Switches on homeUiState.requestState rather than the OWCS state the tiles use. The network list
 * itself is built from SynchronyNetwork.getHardcodedNetworkComponent. The cached response only
 * supplies the title.
 */
@Composable
fun HandleNetworkComponent(
    isLoggedIn: Boolean,
    navigateTo: (event: FinancingViewModel.UIEvent) -> Unit,
    navigateToScreen: (navEvent: NavigationEvent) -> Unit,
) {
    val homeUiState = LocalHomeUiState.current
    when (homeUiState.requestState) {
        RequestState.UNSTARTED,
        -> {
            LoadingIndicator()
        }
        RequestState.LOADING -> {
            // The skeleton's action goes to the all-offers screen via onExploreAllOffersClick, not
            // the network screen used by see-all on the loaded row.
            NetworkComponentRowLoader({ onExploreAllOffersClick(navigateTo, navigateToScreen) })
        }

        RequestState.SUCCESS -> {
            val owcsResponse =
                DataStore.retrieve("owcsResponse") as OWCSResponse?
            val context = context()
            val listExplorerNetwork = SynchronyNetwork.getHardcodedNetworkComponent(context)
            SynchronyNetworksRow(
                networks = listExplorerNetwork,
                navigateInApp = isLoggedIn,
                onSeeAllClicked = { onSeeAllNetworkComponentClicked(navigateTo, navigateToScreen) },
                selectNetworkComponent = { network -> onNetworkComponentClick(navigateTo, network) },
                title = owcsResponse?.mainHeader?.exploreNetworkTitle
                    ?: stringResource(id = R.string.explore_our_networks),
                navigateTo = navigateToScreen,
            )
        }

        // Shows the deals error message in a full-size box centred in place of the row. The
        // screen's other sections still render around it.
        RequestState.FAILURE -> {
            Box(
                modifier =
                Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = "Error fetching deals: ${homeUiState.dealsError}",
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }
}

/**
 * Sends SeeAllNetworkComponentClick to the view model first, then navigates to AllOffers. The
 * event matches the one sent by onSeeAllNetworkComponentClicked, but the destination differs.
 */
private fun onExploreAllOffersClick(
    navigateTo: (FinancingViewModel.UIEvent) -> Unit,
    navigateToScreen: (navEvent: NavigationEvent) -> Unit,
) {
    navigateTo(FinancingViewModel.UIEvent.SeeAllNetworkComponentClick)
    navigateToScreen(NavigationEvent.AllOffers)
}

/**
 * Forwards only the selected item's network value inside NetworkComponentsClick; nothing navigates
 * here.
 */
private fun onNetworkComponentClick(
    navigateTo: (FinancingViewModel.UIEvent) -> Unit,
    it: SynchronyNetwork,
) {
    navigateTo(FinancingViewModel.UIEvent.NetworkComponentsClick(it.network))
}

/**
 * Same state handling and tile lookup as the other product tiles, keyed on BUY_NOW_PAY_LATER, with
 * 8dp top padding. A click sends BuyNowPayLaterClick.
 */
@Composable
fun HandleBuyNowPayLaterTile(navigateTo: (event: FinancingViewModel.UIEvent) -> Unit) {
    val homeUiState = LocalHomeUiState.current
    when (homeUiState.owcsRequestState) {
        OWCSRequestState.LOADING -> {
            ProductTileLoader()
        }
        OWCSRequestState.UNSTARTED,
        OWCSRequestState.SUCCESS,
        -> {
            val owcsResponse =
                DataStore.retrieve("owcsResponse") as OWCSResponse?
            val tile =
                owcsResponse?.productTiles?.find {
                    it.id.orEmpty() == ProductTileIdentifier.BUY_NOW_PAY_LATER.id
                }

            if (tile != null) {
                Box(Modifier.padding(top = 8.dp), contentAlignment = Alignment.TopStart) {
                    ProductTile(
                        description = tile.description.orEmpty(),
                        url = tile.url.orEmpty(),
                        title = tile.title.orEmpty(),
                        backgroundImageUrl =
                        if (isLandscape()) {
                            tile.landscapeImage
                        } else {
                            tile.portraitImage
                        },
                        overlayImageUrl = tile.logo.orEmpty(),
                        iconUrl = tile.imageDetail.orEmpty(),
                        onTileClick = {
                            onBuyNowPayLaterClick(navigateTo)
                        },
                    )
                }
            }
        }
        OWCSRequestState.FAILURE -> {
        }
    }
}

/**
 * The three tile handlers below each send a single UI event and leave any navigation to the view
 * model.
 */
private fun onBuyNowPayLaterClick(navigateTo: (FinancingViewModel.UIEvent) -> Unit) {
    navigateTo(FinancingViewModel.UIEvent.BuyNowPayLaterClick)
}

private fun onCareCreditTileClick(navigateTo: (FinancingViewModel.UIEvent) -> Unit) {
    navigateTo(FinancingViewModel.UIEvent.CareCreditTileClick)
}

private fun onMasterTileClick(navigateTo: (FinancingViewModel.UIEvent) -> Unit) {
    navigateTo(FinancingViewModel.UIEvent.MasterTileClick)
}

/**
 * Sends the UI event before navigating to the partner brands screen.
 */
private fun onSeeAllTopBrandsClick(
    navigateTo: (FinancingViewModel.UIEvent) -> Unit,
    navigateToScreen: (navEvent: NavigationEvent) -> Unit,
) {
    navigateTo(FinancingViewModel.UIEvent.SeeAllTopBrandsClick)
    navigateToScreen(NavigationEvent.PartnerBrandsScreen)
}

/**
 * Sends the UI event before navigating to the network component screen.
 */
private fun onSeeAllNetworkComponentClicked(
    navigateTo: (FinancingViewModel.UIEvent) -> Unit,
    navigateToScreen: (navEvent: NavigationEvent) -> Unit,
) {
    navigateTo(FinancingViewModel.UIEvent.SeeAllNetworkComponentClick)
    navigateToScreen(NavigationEvent.NetworkComponentScreen)
}

/**
 * Unlike the other handlers, this navigates first and then records a click analytics event
 * directly through AnalyticsHelper, without going through the view model.
 */
private fun onRetailSeeMoreClick(
    navigateTo: (NavigationEvent) -> Unit,
    trackAnalyticsEvent: AnalyticsHelper,
) {
    navigateTo(NavigationEvent.RetailComponentListScreen)
    trackAnalyticsEvent.trackCustomEvent(
        FinancingAnalytics.CLICK,
        FinancingAnalytics.onTileClick("RETAILCARDSSEEMORE"),
    )
}
