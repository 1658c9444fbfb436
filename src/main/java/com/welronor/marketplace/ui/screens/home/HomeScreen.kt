/*
 * Builds the home route and the loading route that comes before it, both reading the same home
 * view model and UI state through composition locals. DownloadingAPIRequestData starts the content
 * and offer fetches, then watches the request state and moves on to home, clearing the back stack,
 * or to the failure route. HomeScreen then sends its one-time page events and lays out a lazy
 * column whose sections appear only when that state, the offers metadata or a feature flag allows.
 * Many click handlers first report a UI event to the view model and then navigate or open a
 * browser. SeasonalOffersRow is one of those sections.
 */
package com.welronor.marketplace.ui.screens.home

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.welronor.marketplace.marketplace.MetadataRequestState
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.RequestState
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.aiSearchComponent.AiSearchCard
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.deeplink.DeeplinkHandler
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.models.SynchronyNetwork
import com.welronor.marketplace.ui.openBrowser
import com.welronor.marketplace.ui.screens.financing.HandleRetailCards
import com.welronor.marketplace.ui.screens.financing.productTile.BankTile
import com.welronor.marketplace.ui.screens.financing.productTile.ProductTileIdentifier
import com.welronor.marketplace.ui.screens.home.composables.SignOutBanner
import com.welronor.marketplace.ui.screens.home.network.SynchronyNetworksRow
import com.welronor.marketplace.ui.screens.pills.NavigationPillsColumn
import com.welronor.marketplace.ui.screens.recentlyviewed.RecentlyViewedContent
import com.welronor.marketplace.ui.screens.seasonal.SeasonalOfferCardLayout
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.ui.LocalApptimizeFlags
import com.welronor.marketplace.ui.ui.LocalHomeUiState
import com.welronor.marketplace.ui.ui.LocalHomeViewModel
import com.welronor.marketplace.ui.ui.LocalOffersMetadataState
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.utils.isAISearchEnabled
import com.welronor.marketplace.ui.utils.isDeeplinkEnabled
import com.welronor.marketplace.ui.utils.isStoreLocatorEnabled
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider
import kotlinx.coroutines.launch
import unnamed.PremiumOffersRow

/**
 * The marketplace landing page, its sections in order: the sign-out banner for a signed-out visit,
 * navigation pills, featured deals, categories, partner brands, premium offers, seasonal offers,
 * expiring soon, featured financing offers, the bank tile, store cards, networks, the store
 * locator, recently viewed offers, the AI search card and the California and Washington privacy
 * links. A section shows when the view model's state (or the page content) has something for it;
 * a marketplace link opens its scene.
 */
@Composable
fun HomeScreen(
    isPrelogin: Boolean,
    isLoggedIn: Boolean,
    navigateTo: (NavigationEvent) -> Unit,
    deeplinkUrl: String,
    onSignInClick: () -> Unit,
) {
    val homeViewModel = LocalHomeViewModel.current
    val uiState = LocalHomeUiState.current
    val metadataState = LocalOffersMetadataState.current
    val recentlyViewedViewModel = LocalVMProvider.current.provideRecentlyViewedViewModel()
    val coroutineScope = rememberCoroutineScope()
    val preferencesManager = PreferencesManager(context())
    // Keyed on Unit, this runs once each time HomeScreen enters composition. The banner visibility
    // is requested before the page view event is sent.
    LaunchedEffect(Unit) {
        homeViewModel.getSignOutBannerVisibility()
        homeViewModel.onUiEvent(HomeViewModel.UIEvent.PageViewed)
    }
    // Recently viewed offers are read from the offers kept by the loading route.
    LaunchedEffect(uiState.allOffers) {
        // Keyed on the offers list, so the stored offers are read again whenever the list changes.
        // While it is still null, nothing is read.
        if (uiState.allOffers != null) recentlyViewedViewModel.getStoredOffers(preferencesManager)
    }
    val context = context()
    val apptimizeFlags = LocalApptimizeFlags.current
    // A marketplace link opens its scene once, on the first visit of the home page.
    LaunchedEffect(deeplinkUrl) {
        // The deeplink status is set to open before the link is handled. Any later run of this
        // effect then skips, because isDeeplinkOpen is true. An empty deeplinkUrl or a disabled
        // flag never opens anything.
        if (isDeeplinkEnabled(apptimizeFlags) && deeplinkUrl.isNotEmpty() && !uiState.isDeeplinkOpen) {
            homeViewModel.updateDeeplinkStatus(true)
            DeeplinkHandler.handleDeeplink(context, navigateTo, deeplinkUrl)
        }
    }
    // Without a page response, headers is null, so each section title below falls back to its
    // string resource through the elvis operator.
    val owcsResponse = uiState.oneRingOWCSResponse
    val headers = owcsResponse?.mainHeader
    val allOffers = uiState.allOffers.orEmpty()
    // Each condition below is checked again whenever the column's content is rebuilt. A section
    // whose condition turns false simply drops out of the list.
    LazyColumn(modifier = Modifier.fillMaxSize().testTag("home_screen")) {
        if (uiState.showSignOutBanner) {
            item {
                SignOutBanner(
                    connection = null,
                    onSignInClick = onSignInClick,
                    onDismissClick = { coroutineScope.launch { homeViewModel.setSignOutBannerDismissed() } }
                )
            }
        }
        // The navigation pills and the categories further down are added on every pass, with no
        // condition.
        item { NavigationPillsColumn(navigateTo) }
        // Featured deals use uiState.offers, while the expiring-soon row further down filters
        // allOffers.
        val offers = uiState.offers.orEmpty()
        if (uiState.showFeatureDeals) {
            item {
                FeaturedDealsRow(
                    offers = offers,
                    onSeeAllClicked = {
                        homeViewModel.onUiEvent(HomeViewModel.UIEvent.SeeAllFeaturedDealsClick)
                        navigateTo(NavigationEvent.AllOffers)
                    },
                    navigateTo = navigateTo,
                    title = stringResource(R.string.featured_deals),
                    selectOffer = { offer -> homeViewModel.onUiEvent(HomeViewModel.UIEvent.FeatureDealClicked(offer)) }
                )
            }
        }
        item {
            Categories(
                onCategorySelected = { category ->
                    homeViewModel.onUiEvent(HomeViewModel.UIEvent.CategoryClicked(category))
                    navigateTo(NavigationEvent.CategoryDeals(category.industry?.name))
                },
                onSeeAllClicked = { homeViewModel.onUiEvent(HomeViewModel.UIEvent.SeeAllCategoriesClick) },
                title = stringResource(R.string.title_shop_by_category)
            )
        }
        // The brands row needs both a successful metadata request and at least one brand. take(8)
        // caps it, so 12 brands show the first 8, and 3 brands show all 3.
        if (metadataState.requestState == MetadataRequestState.SUCCESS && metadataState.brand.isNotEmpty()) {
            item {
                PartnerBrands(
                    brands = metadataState.brand.take(8),
                    onSeeAllClicked = { navigateTo(NavigationEvent.PartnerBrandsScreen) },
                    navigateTo = navigateTo,
                    title = headers?.partnerBrandTitle ?: stringResource(R.string.partner_brands),
                    isFinancing = false
                )
            }
        }
        // Unlike the expiring-soon row, the premium row receives uiState.allOffers as is, which
        // may be null.
        if (uiState.showPremiumOffers) {
            item {
                PremiumOffersRow(
                    offers = homeViewModel.getPremiumOffers(uiState.allOffers),
                    navigateTo = navigateTo,
                    response = owcsResponse,
                    selectDeal = { offer -> homeViewModel.onUiEvent(HomeViewModel.UIEvent.PremiumAdClicked(offer)) }
                )
            }
        }
        if (uiState.showSeasonalDeals && !uiState.seasonalOffers.isNullOrEmpty()) {
            item {
                SeasonalOffersRow(
                    offers = uiState.seasonalOffers,
                    title = headers?.seasonalOffersTitle ?: stringResource(R.string.seasonal_offers),
                    onSeeAllClicked = {
                        homeViewModel.onUiEvent(HomeViewModel.UIEvent.SeeAllSeasonalOffersClick)
                        navigateTo(NavigationEvent.SeasonalOffers)
                    },
                    onOfferClick = { offer -> homeViewModel.onUiEvent(HomeViewModel.UIEvent.SeasonalOffersCardClicked(offer)) },
                    navigateTo = navigateTo
                )
            }
        }
        // selectOffer is a no-op here, so tapping an expiring-soon card reports no UI event of its
        // own.
        if (uiState.showExpiringSoonDeals) {
            item {
                FeaturedDealsRow(
                    offers = homeViewModel.filterExpiringSoonOffers(allOffers),
                    onSeeAllClicked = { navigateTo(NavigationEvent.ExpiringSoon) },
                    navigateTo = navigateTo,
                    title = headers?.exploreSoonTitle ?: stringResource(R.string.expiring_soon),
                    selectOffer = {}
                )
            }
        }
        if (uiState.showFeaturedFinancingOffers) {
            item {
                FeaturedDealsRow(
                    offers = homeViewModel.getFeaturedFinancingOffers().orEmpty(),
                    onSeeAllClicked = { navigateTo(NavigationEvent.FeaturedFinancingOffers) },
                    navigateTo = navigateTo,
                    title = headers?.financingOffers ?: stringResource(R.string.featured_fin_offers),
                    selectOffer = { offer -> homeViewModel.onUiEvent(HomeViewModel.UIEvent.FinancingOfferCardClicked(offer)) }
                )
            }
        }
        // Only the first product tile whose id matches the bank tile id is used. A missing
        // response or no match adds no item. The background is chosen by orientation on each pass,
        // and BankTile's effect, keyed on that URL, reloads the image when it changes. No state is
        // passed, so the tile starts out Loading.
        owcsResponse?.productTiles?.find { it.id == ProductTileIdentifier.BANK_TILE.id }?.let { tile ->
            item {
                BankTile(
                    description = tile.description.orEmpty(),
                    url = tile.url.orEmpty(),
                    title = tile.title.orEmpty(),
                    backgroundUrl = if (isLandscape()) tile.landscapeImage else tile.portraitImage,
                    overlayUrl = tile.imageOverlay,
                    fdicUrl = tile.subImageDetail,
                    disclaimer = tile.subImageDetailDescription,
                    logoUrl = tile.logo,
                    selectBankTile = {
                        homeViewModel.onUiEvent(HomeViewModel.UIEvent.BankTileClicked)
                        openBrowser(tile.url.orEmpty(), context)
                    }
                )
            }
        }
        // The retail item shows when the response has a non-empty retail list. HandleRetailCards
        // gets only navigateTo, so it reads its cards elsewhere.
        if (!owcsResponse?.retail.isNullOrEmpty()) {
            item { HandleRetailCards(navigateTo) }
        }
        // The networks row appears only after the offers request succeeds. Its entries come from a
        // fixed list built from context, not from the page response. Card taps navigate inside the
        // app only when the user is logged in.
        if (uiState.requestState == RequestState.SUCCESS) {
            item {
                SynchronyNetworksRow(
                    networks = SynchronyNetwork.getHardcodedNetworkComponent(context),
                    navigateInApp = isLoggedIn,
                    onSeeAllClicked = {
                        homeViewModel.onUiEvent(HomeViewModel.UIEvent.SeeAllNetworkComponentClick)
                        navigateTo(NavigationEvent.NetworkComponentScreen)
                    },
                    selectNetworkComponent = { network ->
                        homeViewModel.onUiEvent(HomeViewModel.UIEvent.NetWorkComponentCardClicked(network))
                    },
                    title = headers?.exploreNetworkTitle ?: stringResource(R.string.explore_our_networks),
                    navigateTo = navigateTo
                )
            }
        }
        // The non-null storeLocator check also proves owcsResponse is non-null, which lets it be
        // passed without a null check.
        if (isStoreLocatorEnabled(apptimizeFlags) && owcsResponse?.storeLocator != null) {
            item { HandleStoreLocator(owcsResponse = owcsResponse, isFinancingScreen = false) }
        }
        // Reading .value during composition subscribes to the state. The list then recomposes when
        // getStoredOffers fills it.
        if (recentlyViewedViewModel.recentlyViewedOffersListState.value.isNotEmpty()) {
            item {
                RecentlyViewedContent(
                    offers = recentlyViewedViewModel.recentlyViewedOffersListState.value,
                    onSelectRecentlyViewedDeals = {},
                    navigateTo = navigateTo
                )
            }
        }
        if (isAISearchEnabled(apptimizeFlags)) {
            item { AiSearchCard(onEvent = { event -> homeViewModel.onUiEvent(event) }) }
        }
        // The two privacy links always close the list. The WA link navigates inside the app, while
        // the CA link opens an external browser.
        item { WAHealthDataPolicyLink(onClick = { navigateTo(NavigationEvent.WAWebView) }) }
        // The California do-not-sell page of the privacy policy whose Washington part the WA link shows.
        item { CADNSSBanner(onClick = { openBrowser("https://www.company.example/legal/privacy-policy#ccpa-do-not-share-sell", context) }) }
    }
}

/**
 * The seasonal offers row: its title with "view all" and one seasonal card per offer, each card
 * laid out by SeasonalOfferCardLayout.
 */
@Composable
fun SeasonalOffersRow(
    offers: List<Offer>,
    title: String,
    onSeeAllClicked: () -> Unit,
    onOfferClick: (Offer) -> Unit,
    navigateTo: (NavigationEvent) -> Unit,
) {
    // The 24dp bottom padding spaces this row from the next section.
    Column(modifier = Modifier.padding(bottom = 24.dp).testTag("seasonal_offers_row")) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the title has a weight, so it takes all the width left after the button,
            // whatever the weight's value. Long titles wrap to at most two lines.
            Text(
                text = title,
                modifier = Modifier.weight(0.7f).testTag(title),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = syfSansFamily,
                maxLines = 2
            )
            SeeAllButton(onClick = onSeeAllClicked)
        }
        // The padding comes after horizontalScroll, so it scrolls with the cards.
        // IntrinsicSize.Max sizes the row to its tallest child's intrinsic height.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()).height(IntrinsicSize.Max)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Each offer gets its own ConstraintLayout. SeasonalOfferCardLayout receives that
            // scope and returns a composable, which the trailing () calls at once. The string
            // joins brand, title and subtitle with ". ", for example "Acme. Sale. Today".
            offers.forEach { offer ->
                ConstraintLayout {
                    SeasonalOfferCardLayout(
                        this, onOfferClick, offer, navigateTo,
                        "${offer.brand.name}. ${offer.title}. ${offer.subtitle}", Modifier
                    )()
                }
            }
        }
    }
}

/**
 * The loading route: fetches the page content and the offers, then goes on to the home page, or
 * to the failure page when the offers can't be had.
 */
@Composable
fun DownloadingAPIRequestData(
    brandName: List<String>,
    navigateTo: (NavigationEvent) -> Unit,
    action: NavigationAction,
) {
    val homeViewModel = LocalHomeViewModel.current
    val uiState = LocalHomeUiState.current
    // Keyed on action, so a new action starts the fetches again. The brand names are set before
    // either fetch starts. onHomeReload picks retryOffersApi, and otherwise the first download
    // runs.
    LaunchedEffect(action) {
        homeViewModel.setBrandNameFromMysync(brandName)
        homeViewModel.getMarketplaceData()
        if (action.onHomeReload) homeViewModel.retryOffersApi() else homeViewModel.downloadingOffersApiData()
    }
    // Runs again on each change of the request state. popUpTo(0) inclusive removes every earlier
    // entry, this loading route included, and launchSingleTop avoids a second home entry. Any
    // state other than SUCCESS or FAILURE leaves the spinner up.
    LaunchedEffect(uiState.requestState) {
        when (uiState.requestState) {
            RequestState.SUCCESS -> navigateTo(
                NavigationEvent.WithOptions(NavigationEvent.Home.route) {
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }
            )
            // The failure route gets HOME_RELOAD's name as its argument.
            RequestState.FAILURE -> navigateTo(NavigationEvent.ApiFailure(NavigationAction.HOME_RELOAD.name))
            else -> Unit
        }
    }
    Box(modifier = Modifier.fillMaxSize().testTag("loading_screen"), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
