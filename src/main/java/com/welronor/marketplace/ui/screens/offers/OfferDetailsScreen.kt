/*
 * Renders the detail view of one offer in a full-screen box and switches between the offer's
 * detail content and a search screen depending on whether the shared search query is empty. State
 * comes from the offer-details view model's state flow and from composition locals that hold the
 * shared offer-metadata and filter view models. User actions flow back to those view models
 * through callbacks. One swipe-driven collapse state, keyed on whether the filter modal is
 * visible, feeds both the box's nested scroll connection and the search bar's progress. The detail
 * content's scroll position decides whether the bar is expanded, and a favorites notification
 * shows while the view model flags it and is then dismissed by a timer or by its link.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.OfferDisclaimer
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.enableCollapsableSearch
import com.welronor.marketplace.ui.marketplaceModal.MarketplaceModal
import com.welronor.marketplace.ui.screens.favorites.util.FavoritesNotification
import com.welronor.marketplace.ui.screens.home.filter.FilterMetaDataViewModel
import com.welronor.marketplace.ui.screens.home.filter.FilterModalContent
import com.welronor.marketplace.ui.screens.offers.detailModalContent.DetailModalContent
import com.welronor.marketplace.ui.screens.search.CollapsingSearchBar
import com.welronor.marketplace.ui.screens.search.SearchScreen
import com.welronor.marketplace.ui.screens.search.rememberSwipeDrivenCollapseState
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper
import com.welronor.marketplace.ui.ui.LocalFilterMetaDataViewModel
import com.welronor.marketplace.ui.ui.LocalOffersMetadataState
import com.welronor.marketplace.ui.ui.LocalOffersMetadataViewModel
import com.welronor.marketplace.ui.utils.SearchFocusRequestor
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider
import kotlinx.coroutines.delay

/**
 * The offer is both displayed and attached to the filter-button analytics event, and
 * userCreditCardBrands is only passed through to the detail content.
 */
@Composable
fun OfferDetailsScreen(
    navigateTo: (NavigationEvent) -> Unit, offer: Offer, userCreditCardBrands: List<String>
) {
    //VM's
    val offerDetailsViewModel = LocalVMProvider.current.provideOfferDetailsViewModel()
    val offersMetaDataViewModel = LocalOffersMetadataViewModel.current
    val filterMetaDataViewModel = LocalFilterMetaDataViewModel.current
    val analyticsHelper = LocalAnalyticsHelper.current

    //state
    val offerDetailsState by offerDetailsViewModel.state.collectAsState()
    val offersMetadataState = LocalOffersMetadataState.current

    //Focus
    val focusManager: FocusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Destructures a pair: collapse is the progress given to the search bar, and the connection is
    // installed on the outer box, so both share one collapse state.
    val (collapse, swipeDrivenCollapseNestedScrollConnection) = rememberSwipeDrivenCollapseState(
        expanded = offerDetailsState.isFilterModalVisible
    )

    // Remembered here rather than inside the detail content, so the scroll position survives while
    // the search screen temporarily replaces that content.
    val scrollState: ScrollState = rememberScrollState()

    // Track whether the scroll position is at or below 75 units
    var isScrolledBelow125 by remember { mutableStateOf(false) }

    // Trigger update based on scroll position using LaunchedEffect
    LaunchedEffect(key1 = scrollState.value) {
        // The effect restarts on every scroll change. For example, a scroll value of 40 sets the
        // flag to true and the bar is expanded, while 200 sets it to false.
        isScrolledBelow125 = scrollState.value <= 75
    }

    // focusable lets the box itself take focus, which gives focus somewhere to land when the text
    // field loses it.
    Box(modifier = Modifier.fillMaxSize().enableCollapsableSearch(
        isFilterModal = offerDetailsState.isFilterModalVisible,
        connection = swipeDrivenCollapseNestedScrollConnection
    ).background(colorResource(R.color.white)).focusable()) {

        // The focus clearing and keyboard hiding sit in the modal's composable content rather than
        // in a callback, so they run whenever that content composes.
        MarketplaceModal(visible = offerDetailsState.isFilterModalVisible,
            heightFraction = 1f,
            onDismiss = { offerDetailsViewModel.hideFilterModal() },
            content = {
                FilterModalContent(
                    navigateTo = navigateTo,
                    closeModal = { offerDetailsViewModel.hideFilterModal() },
                    isOfferDetailsScreen = true
                )
                focusManager.clearFocus()
                keyboardController?.hide()
            })

        // An empty query shows the offer details, and any non-empty text swaps in the search
        // screen in the same box.
        if (offersMetaDataViewModel.searchQuery.isEmpty()) {
            // A missing entry yields null, which becomes a null subtitle.
            val offerDisclaimer =
                DataStore.retrieve(key = "offerDisclaimer") as OfferDisclaimer?
            DetailModalContent(
                offer = offer,
                closeModal = { }, // Dismissal is intentionally a no-op here
                subtitle = offerDisclaimer?.generic,
                toggleFavoriteOfferCallback = { offer ->
                    offerDetailsViewModel.toggleOfferDetails(
                        offer = offer, analyticsHelper = analyticsHelper
                    )
                },
                navigateTo = navigateTo,
                scrollState = scrollState,
                isFavorite = offerDetailsViewModel.isFavouriteOffer(offer),
                userBrands = userCreditCardBrands,
            )
        } else {
            SearchScreen(navigateTo = navigateTo)
        }
        if (offersMetadataState.isSearchBarVisible) {
            // This assignment runs on every recomposition while the search bar is visible. The
            // keyboard hide below runs only when the search bar first appears.
            offersMetadataState.isNoSearchHistoryFound = true
            SearchFocusRequestor {
                // onFilter logs the click first and refreshes the filter pre-selection before
                // showing the modal, so the modal opens with the refreshed selection.
                CollapsingSearchBar(searchText = offersMetaDataViewModel.searchQuery,
                    onTextChange = { query -> offersMetaDataViewModel.onSearchQueryChange(query) },
                    onClose = { offersMetaDataViewModel.onClearSearchQuery() },
                    onFilter = {
                        analyticsHelper.trackCustomEvent(
                            eventName = "click",
                            map = OfferAnalytics.searchFilterButtonClicked(offer = offer)
                        )
                        filterMetaDataViewModel.refreshFilterPreSelection()
                        offerDetailsViewModel.showFilterModal()
                    },
                    progress = collapse,
                    navigateTo = navigateTo,
                    expanded = isScrolledBelow125,
                    requester = it
                )
            }
            // A Unit-keyed effect runs once each time this branch enters composition, so it runs
            // again whenever the search bar hides and reappears.
            LaunchedEffect(Unit) { keyboardController?.hide() } // Hide the keyboard for the Details Screen
        }

        // Automatically dismiss the notification once it is shown
        LaunchedEffect(key1 = offerDetailsState.notificationState.isVisible) {
            // The effect is keyed on visibility. If the notification is dismissed before the 5
            // seconds pass, the coroutine is cancelled and this dismiss call never runs.
            if (offerDetailsState.notificationState.isVisible) {
                delay(5000) // Auto-dismiss after 5 seconds
                offerDetailsViewModel.dismissNotification()
            }
        }

        // Show Confirmation notification
        if (offerDetailsState.notificationState.isVisible) {
            // visible is always true here because of the enclosing check. The link click dismisses
            // the notification before navigating, and launchSingleTop keeps the favourites route
            // from being stacked again if it is already on top.
            FavoritesNotification(
                visible = offerDetailsState.notificationState.isVisible,
                iconResId = offerDetailsState.notificationState.icon,
                notificationTextString = stringResource(id = offerDetailsState.notificationState.text),
                linkText = offerDetailsState.notificationState.ctaText?.let {
                    // A null ctaText gives a null linkText, so no resource lookup happens.
                    stringResource(
                        it
                    )
                },
                onLinkClick = {
                    offerDetailsViewModel.dismissNotification()
                    navigateTo(NavigationEvent.WithOptions(
                        route = NavigationEvent.FavouriteScreen.route,
                        builder = {
                            launchSingleTop = true
                        }
                    ))
                },
            )
        }
    }
}
