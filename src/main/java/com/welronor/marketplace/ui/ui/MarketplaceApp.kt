/*
 * Hosts the marketplace's Compose UI. It builds the view models from the clients and settings
 * passed in, publishes them and their collected states through composition locals, and maps each
 * route it declares in a NavHost to a screen under a shared top bar. Navigation runs one way:
 * screens call HomeViewModel.onNavigate, NavigationEventHandler collects the resulting event and
 * applies it to the NavHostController, and the handler then reports the event as handled with
 * clearNavigationEvent = true. Back-stack changes flow back out to OffersMetaDataViewModel through
 * UpdateNavigationBackEntry and to other code through the MarketplaceScreen.CURRENT_ROUTE field.
 * The correlation id and the pre-login flag are written into DataStore at the start of each
 * composition.
 */
package com.welronor.marketplace.ui.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.welronor.analytics.data.AnalyticsConfig
import com.welronor.marketplace.marketplace.FeatureType
import com.welronor.marketplace.marketplace.OfferIndustry
import com.welronor.marketplace.marketplace.OfferNetwork
import com.welronor.marketplace.ui.FeaturesManager
import com.welronor.marketplace.ui.MockTestClient
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.screens.error.DisplayApiFailureScreen
import com.welronor.marketplace.ui.screens.favorites.FavoritesScreen
import com.welronor.marketplace.ui.screens.financing.FinancingScreen
import com.welronor.marketplace.ui.screens.home.DownloadingAPIRequestData
import com.welronor.marketplace.ui.screens.home.HomeScreen
import com.welronor.marketplace.ui.screens.home.HomeViewModel
import com.welronor.marketplace.ui.screens.home.NavigationAction
import com.welronor.marketplace.ui.screens.home.WAWebView
import com.welronor.marketplace.ui.screens.home.filter.FilterMetaDataViewModel
import com.welronor.marketplace.ui.screens.networkcomponent.NetworkComponentScreen
import com.welronor.marketplace.ui.screens.offers.FilterData
import com.welronor.marketplace.ui.screens.offers.OfferDetailsScreen
import com.welronor.marketplace.ui.screens.offers.OffersScreen
import com.welronor.marketplace.ui.screens.offers.OffersScreenConfig
import com.welronor.marketplace.ui.screens.offers.SelectedBrands
import com.welronor.marketplace.ui.screens.partnerbrands.PartnerBrandsScreen
import com.welronor.marketplace.ui.screens.retail.RetailComponentScreen
import com.welronor.marketplace.ui.screens.retail.retail_detail_screen.RetailDetailsScreen
import com.welronor.marketplace.ui.screens.search.SearchViewScreen
import com.welronor.marketplace.ui.screens.synchronynetwork.SynchronyNetworkScreen
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.utils.EnvironmentConfig
import com.welronor.marketplace.ui.utils.isOAuthTokenEnabled
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider
import com.welronor.marketplace.ui.viewmodels.LocalVMStateProvider
import com.welronor.marketplace.ui.viewmodels.MPViewModelProvider
import com.welronor.marketplace.ui.viewmodels.MPViewModelStateProvider
import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.CreditAuthClient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * All eight locals are static, so when CompositionLocalProvider supplies a new value, everything
 * below the provider recomposes, not only the readers. Reading any of them outside
 * MarketplaceApp's provider throws through error() with the given message. This one carries the
 * flag map passed into MarketplaceApp, keyed by flag name.
 */
val LocalApptimizeFlags: ProvidableCompositionLocal<Map<String, Boolean>> = staticCompositionLocalOf { error("No ApptimizeFlags provided") }
val LocalAnalyticsHelper: ProvidableCompositionLocal<AnalyticsHelper> = staticCompositionLocalOf { error("No AnalyticsHelper provided") }
val LocalHomeViewModel: ProvidableCompositionLocal<HomeViewModel> = staticCompositionLocalOf { error("No HomeViewModel provided") }
val LocalOffersMetadataViewModel: ProvidableCompositionLocal<OffersMetaDataViewModel> = staticCompositionLocalOf { error("No OffersMetaDataViewModel provided") }
val LocalFilterMetaDataViewModel: ProvidableCompositionLocal<FilterMetaDataViewModel> = staticCompositionLocalOf { error("No FilterMetaDataViewModel provided") }
/**
 * The three state locals hold the latest values collected from the view models' flows in
 * MarketplaceApp. Each emission is therefore re-provided as a new value, which the static locals
 * spread to the whole subtree.
 */
val LocalHomeUiState: ProvidableCompositionLocal<HomeViewModel.HomeUiState> = staticCompositionLocalOf { error("No HomeUiState provided") }
val LocalOffersMetadataState: ProvidableCompositionLocal<OffersMetaDataViewModel.MetaDataUiState> = staticCompositionLocalOf { error("No OffersMetadataState provided") }
val LocalFilterMetaDataState: ProvidableCompositionLocal<FilterMetaDataViewModel.FilterMetaDataUiState> = staticCompositionLocalOf { error("No FilterMetaDataState provided") }

/**
 * Default arguments are evaluated before the body runs. The default analyticsHelper therefore
 * reads whatever correlation id DataStore already held from an earlier save, or the fallback, and
 * not the id of this call's anonCreditClient. navController, anonCreditClient and analyticsHelper
 * are typed nullable but are dereferenced with !!, so a null for any of them throws
 * NullPointerException during composition.
 */
@Composable
fun MarketplaceApp(
    navController: NavHostController? = rememberNavController(),
    anonCreditClient: CreditAnonClient? = MockTestClient.mockClient,
    authCreditClient: CreditAuthClient? = MockTestClient.mockAuthClient,
    isPrelogin: Boolean,
    hostName: String,
    onSignInClick: () -> Unit,
    brandName: List<String>,
    deeplinkUrl: String,
    isLoggedIn: Boolean,
    apptimizeFlags: Map<String, Boolean>,
    analyticsHelper: AnalyticsHelper? = AnalyticsHelper(
        context(),
        AnalyticsConfig(
            "examplebank",
            "myexamplebank-mobile-android",
            false,
            "myexamplebank",
            DataStore.retrieve("correlationId") as String? ?: ""
        ),
        false,
        isLoggedIn
    ),
) {
    val featuresManager = FeaturesManager.INSTANCE
    // Runs on every recomposition, which overwrites the saved id with the anonymous client's
    // current one.
    DataStore.save("correlationId", anonCreditClient!!.settings.correlationId)
    DataStore.save("isPrelogin", isPrelogin)
    // The State updates on each navigation. Its value is the key for both remember calls below,
    // which is how they refresh when the top entry changes.
    val currentBackStack = navController!!.currentBackStackEntryAsState()
    // derivedStateOf is rebuilt whenever the top entry changes, and it then reads
    // previousBackStackEntry. With the entries [loading, home] a previous entry exists, so the
    // back arrow shows. With only the start entry it is false and the arrow is hidden.
    val canNavigateBack by remember(currentBackStack.value) {
        derivedStateOf { hasBackStack(navController) }
    }
    // destination.route is the route pattern, not the filled path. The start entry gives
    // "loading/{action}", not "loading/DEFAULT". It is null before the first entry exists.
    val currentRoute = remember(currentBackStack.value) {
        currentBackStack.value?.destination?.route
    }
    // A shared field that is reassigned on every recomposition, so code outside composition can
    // read the last route seen here, including null.
    MarketplaceScreen.CURRENT_ROUTE = currentRoute
    // Initialize dependencies
    val preferencesManager = PreferencesManager(context())
    // Set before MPViewModelProvider is built below, and again on each recomposition.
    EnvironmentConfig.setHostName(hostName)
    // The result depends only on the flag map and goes to the provider as isOAuthTokenEnabled.
    val featureFlagEnabled = isOAuthTokenEnabled(apptimizeFlags)
    // A null authCreditClient falls back to the mock auth client, but a null analyticsHelper
    // throws at the !!.
    val viewModelProvider = MPViewModelProvider(
        analyticsHelper = analyticsHelper!!,
        preference = preferencesManager,
        featuresManager = featuresManager,
        creditAnonClient = anonCreditClient,
        creditAuthClient = authCreditClient ?: MockTestClient.mockAuthClient,
        isPreLoginFromMySync = isPrelogin,
        isOAuthTokenEnabled = featureFlagEnabled
    )
    // Wraps the same provider instance, so both locals share one set of view models.
    val viewModelStateProvider = MPViewModelStateProvider(viewModelProvider)

    // Get ViewModels and their states
    val homeVM = viewModelProvider.provideHomeViewModel()
    val offersVM = viewModelProvider.provideOffersMetadataViewModel()
    val filterVM = viewModelProvider.provideFilterMetaDataViewModel()
    // collectAsState subscribes to each flow. Every new value recomposes MarketplaceApp and
    // re-provides the state locals below.
    val homeState by homeVM.uiState.collectAsState()
    val offersState by offersVM.state.collectAsState()
    val filterState by filterVM.state.collectAsState()
    // Pairs each local with its value, and the spread operator passes them into one
    // CompositionLocalProvider call.
    val composeLocals = arrayOf(
        LocalVMProvider provides viewModelProvider,
        LocalVMStateProvider provides viewModelStateProvider,
        LocalApptimizeFlags provides apptimizeFlags,
        LocalAnalyticsHelper provides analyticsHelper,
        LocalHomeViewModel provides homeVM,
        LocalOffersMetadataViewModel provides offersVM,
        LocalFilterMetaDataViewModel provides filterVM,
        LocalHomeUiState provides homeState,
        LocalOffersMetadataState provides offersState,
        LocalFilterMetaDataState provides filterState
    )
    CompositionLocalProvider(*composeLocals) {
        // These are the same instances as homeVM and offersVM, read back through the locals just
        // provided.
        val homeViewModel = LocalHomeViewModel.current
        val offersViewModel = LocalOffersMetadataViewModel.current
        NavigationPathDebugger(navController)
        // Keyed on Unit, so it runs once while this content stays in composition, not on each
        // recomposition. The pre-login flag is saved before the favourite ids are loaded into
        // DataStore.
        LaunchedEffect(Unit) {
            preferencesManager.savePreference(isPrelogin)
            // The hearted offers saved by an earlier start, which the Favorites pill and the hearts read.
            DataStore.storeFavouriteOfferId = preferencesManager.getFavoriteOffersIds().toMutableSet()
        }
        // PopBack pops the top entry. PopBackStack pops down to event.route, and also removes that
        // route's own entry when inclusive is true.
        NavigationEventHandler(homeViewModel) { event ->
            when (event) {
                is NavigationEvent.PopBack -> navController.popBackStack()
                is NavigationEvent.PopBackStack -> navController.popBackStack(event.route, event.inclusive)
                else -> if (event != null) {
                    // Any other event navigates by its route with its NavOptions.
                    val route = event.route
                    // An event without a route navigates nowhere, but it still reaches the
                    // clearing call below.
                    if (route != null) {
                        navController.navigate(route, event.navOptions)
                    }
                }
            }
            // Runs after every handled event whatever the branch, so pops and routeless events are
            // cleared too. Clearing happens after navigate or popBackStack has been called.
            homeViewModel.onNavigate(clearNavigationEvent = true)
        }
        // Passes the current top entry, or null before the first one, so the offers view model
        // learns of each route change.
        UpdateNavigationBackEntry(offersViewModel, currentBackStack.value)
        // Called during composition, so it runs again each time this content recomposes.
        analyticsHelper.init()
        // innerPadding is applied to the NavHost, which keeps every screen below the top bar.
        Scaffold(
            topBar = {
                MarketplaceAppBar(
                    title = stringResource(R.string.toolbar_title),
                    showBackNavigation = canNavigateBack,
                    onBackClick = { navController.navigateUp() },
                    showSignInButton = isPrelogin,
                    onSignInClick = onSignInClick
                )
            }
        ) { innerPadding ->
            NavHost(
                navController = navController,
                startDestination = "loading/DEFAULT",
                modifier = Modifier.padding(innerPadding),
            ) {
                // ---- Loading Screen ----
                composable(
                    route = "loading/{action}",
                    arguments = listOf(
                        navArgument("action") {
                            type = NavType.StringType
                        }
                    ),
                ) { entry ->
                    val actionStr = entry.arguments?.getString("action") ?: "DEFAULT"
                    // A missing argument falls back to DEFAULT, the same value the start
                    // destination "loading/DEFAULT" fills in. An action string that is not a
                    // NavigationAction constant name makes valueOf throw IllegalArgumentException.
                    val action = NavigationAction.valueOf(actionStr)
                    // The loading screen reports where to go next through the same onNavigate
                    // callback as every other screen.
                    DownloadingAPIRequestData(
                        brandName,
                        { navigation -> homeViewModel.onNavigate(navigation) },
                        action
                    )
                }

                // The home screen receives the deeplink URL as given and calls onSignInClick
                // through its own wrapper lambda.
                composable("home") {
                    HomeScreen(
                        isPrelogin,
                        isLoggedIn,
                        { navigation -> homeViewModel.onNavigate(navigation) },
                        deeplinkUrl,
                        { onSignInClick() }
                    )
                }

                // The only route that uses FavoritesScreen instead of OffersScreen.
                composable("favourites_pill") {
                    val config = OffersScreenConfig(
                        featureType = FeatureType.FAVOURITES
                    )
                    FavoritesScreen(
                        config,
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }

                // The CATEGORY argument is read from the back-stack State captured at the top of
                // MarketplaceApp, not from this destination's own entry. While this destination is
                // on top, both are the same entry. An absent argument leaves category null, and a
                // name that is not an OfferIndustry constant throws.
                composable(MarketplaceScreen.CATEGORY_DEALS) {
                    val config = OffersScreenConfig(
                        featureType = FeatureType.CATEGORIES,
                        category = currentBackStack.value?.arguments?.getString("CATEGORY")
                            ?.let { OfferIndustry.valueOf(it) },
                    )
                    OffersScreen(
                        config,
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }

                // ---- Synchrony Network Offers ----
                composable(MarketplaceScreen.NETWORK_DEALS) {
                    // Built the same way as the category route: NETWORK is read from the captured
                    // top entry, an absence gives null, and an unknown OfferNetwork name throws.
                    val config = OffersScreenConfig(
                        featureType = FeatureType.SYNCHRONY_NETWORK,
                        network = currentBackStack.value?.arguments?.getString("NETWORK")
                            ?.let { OfferNetwork.valueOf(it) },
                    )
                    OffersScreen(
                        config,
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }

                // Featured deals open with filtering turned on and no preset filter data.
                composable("alloffers") {
                    val config = OffersScreenConfig(
                        featureType = FeatureType.FEATURED_DEALS,
                        isFiltering = true
                    )
                    OffersScreen(
                        config,
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }

                // ---- Search Offers ----
                composable(MarketplaceScreen.SEARCH_SCREEN) {
                    // SEARCH is passed through as the raw brand string with no enum conversion,
                    // and isFromSearch marks the results as search results.
                    val config = OffersScreenConfig(
                        featureType = FeatureType.SEARCH,
                        brand = currentBackStack.value?.arguments?.getString("SEARCH"),
                        isFromSearch = true
                    )
                    OffersScreen(
                        config,
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }

                // Each pill route pairs a FeatureType with its matching boolean flag, here DEALS
                // with isDeals.
                composable("deals_screen_pill") {
                    val config = OffersScreenConfig(
                        featureType = FeatureType.DEALS,
                        isDeals = true
                    )
                    OffersScreen(
                        config,
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }

                // Same pairing pattern as the deals pill: EVERYDAY_VALUE with isEveryDayValue.
                composable("everyday_value_pill") {
                    val config = OffersScreenConfig(
                        featureType = FeatureType.EVERYDAY_VALUE,
                        isEveryDayValue = true
                    )

                    OffersScreen(
                        config,
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }

                // ---- Filter Offers ----
                composable(
                    route = "filtermodal/{jsonData}",
                    arguments = listOf(
                        navArgument("jsonData") {
                            type = NavType.StringType
                        }
                    ),
                ) { backStackEntry ->
                    val jsonData = backStackEntry.arguments?.getString("jsonData") ?: ""
                    // The FilterData travels as JSON in the path segment. An absent argument
                    // becomes an empty string, and text that does not decode as FilterData makes
                    // decodeFromString throw during composition.
                    val filterData = Json.decodeFromString<FilterData>(jsonData)
                    val config = OffersScreenConfig(
                        featureType = FeatureType.FILTER,
                        filterData = filterData,
                        isFiltering = true
                    )

                    OffersScreen(
                        config,
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }

                // ---- Brands Offers ----
                composable(
                    route = "partnerbrandsscreen/{jsonData}",
                    arguments = listOf(
                        navArgument("jsonData") {
                            type = NavType.StringType
                        }
                    ),
                ) { backStackEntry ->
                    val jsonData = backStackEntry.arguments?.getString("jsonData") ?: ""
                    // Decoded the same way as the filter route, so a bad or absent segment throws
                    // here too. The config marks the screen both as partner brands and as
                    // filtering.
                    val selectedBrands = Json.decodeFromString<SelectedBrands>(jsonData)
                    val config = OffersScreenConfig(
                        featureType = FeatureType.BRANDS,
                        selectedBrands = selectedBrands,
                        isPartnerBrands = true,
                        isFiltering = true
                    )

                    OffersScreen(
                        config,
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }

                // The PARTNER_BRAND argument is read from the captured top entry and may be null.
                composable(MarketplaceScreen.PARTNER_BRAND) {
                    val config = OffersScreenConfig(
                        featureType = FeatureType.BRANDS,
                        brand = currentBackStack.value?.arguments?.getString("PARTNER_BRAND"),
                    )
                    OffersScreen(
                        config,
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }

                // ---- Error Screen ----
                composable(
                    route = "apifailure/{action}",
                    arguments = listOf(
                        navArgument("action") {
                            type = NavType.StringType
                        }
                    ),
                ) { entry ->
                    val actionStr = entry.arguments?.getString("action") ?: "DEFAULT"
                    // As on the loading route, an unknown action name throws and an absent one
                    // becomes DEFAULT.
                    val action = NavigationAction.valueOf(actionStr)
                    DisplayApiFailureScreen(
                        action,
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }

                // ---- Expiring Offers ----
                composable("expiringsoon_pill") {
                    // EXPIRING_SOON is paired with isExpiring, following the pill pattern.
                    val config = OffersScreenConfig(
                        featureType = FeatureType.EXPIRING_SOON,
                        isExpiring = true
                    )

                    OffersScreen(
                        config,
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }

                // ---- Partner Brands ----
                composable("partnerbrandsscreen") {
                    // Shares its prefix with "partnerbrandsscreen/{jsonData}". The NavHost tells
                    // the two apart by whether the extra path segment is present.
                    PartnerBrandsScreen(
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }

                // The network list screen receives the logged-in flag along with the callback.
                composable("networkcomponentscreen") {
                    NetworkComponentScreen(
                        { navigation -> homeViewModel.onNavigate(navigation) },
                        isLoggedIn
                    )
                }

                // The retail list is the only screen that receives the analytics helper as an
                // argument rather than through the local.
                composable("retailcomponentlistscreen") {
                    RetailComponentScreen(
                        { navigation -> homeViewModel.onNavigate(navigation) },
                        analyticsHelper
                    )
                }

                // ---- Seasonal Offers ----
                composable("seasonaloffers") {
                    // SEASONAL_OFFERS is paired with isSeasonalOffers.
                    val config = OffersScreenConfig(
                        featureType = FeatureType.SEASONAL_OFFERS,
                        isSeasonalOffers = true,
                    )

                    OffersScreen(
                        config,
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }

                // SearchViewScreen takes only the navigation callback. Search results open under
                // MarketplaceScreen.SEARCH_SCREEN instead.
                composable("searchview") {
                    SearchViewScreen(
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }

                // ---- Health Data Policy WebView ----
                composable("wawebview") {
                    // WAWebView takes only the navigation callback.
                    WAWebView(
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }

                // A path like offerdetailsscreen/A&itemType=N fills action with A and network with
                // N. Both arguments are strings.
                composable(
                    route = "offerdetailsscreen/{action}&itemType={network}",
                    arguments = listOf(
                        navArgument("action") {
                            type = NavType.StringType
                            nullable = false
                        },
                        navArgument("network") {
                            type = NavType.StringType
                            nullable = true
                            defaultValue = null
                        }
                    ),
                ) { entry ->
                    val action = entry.arguments?.getString("action") ?: ""
                    // This value has three states: null when network is absent, false when it is
                    // an empty string, and true for any other text. All three go to findOfferItem
                    // unchanged.
                    val isNetwork = entry.arguments?.getString("network")?.let { it.isNotEmpty() }
                    val offer = featuresManager.findOfferItem(action, isNetwork)
                    OfferDetailsScreen(
                        { navigation -> homeViewModel.onNavigate(navigation) },
                        offer,
                        brandName
                    )
                }

                composable(
                    route = "retaildetailscreen/{action}",
                    arguments = listOf(
                        navArgument("action") {
                            type = NavType.StringType
                        }
                    ),
                ) { entry ->
                    val action = entry.arguments?.getString("action") ?: ""
                    // The action segment is the only key used for the retail lookup, with an empty
                    // string when it is absent.
                    val retail = featuresManager.findRetailItem(action)
                    RetailDetailsScreen(
                        retail,
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }

                // The financing screen receives the raw flag map as well as the logged-in flag.
                composable("financing_screen_pill") {
                    FinancingScreen(
                        { navigation -> homeViewModel.onNavigate(navigation) },
                        apptimizeFlags,
                        isLoggedIn
                    )
                }

                composable(
                    route = "synchronynetworkscreen/{network}",
                    arguments = listOf(
                        navArgument("network") {
                            type = NavType.StringType
                        }
                    ),
                ) { entry ->
                    val network = entry.arguments?.getString("network") ?: ""
                    // The network path segment, or an empty string when it is absent, goes to the
                    // features manager's lookup, and the result is passed on as the screen's data.
                    val networks = featuresManager.findSynchronyNetwork(network)
                    SynchronyNetworkScreen(
                        isPrelogin,
                        networks,
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }

                // ---- Featured Financing Offers ----
                composable("featured_financing_offers") {
                    // FEATURED_FINANCING_OFFERS is paired with isFeaturedFinancingOffers.
                    val config = OffersScreenConfig(
                        featureType = FeatureType.FEATURED_FINANCING_OFFERS,
                        isFeaturedFinancingOffers = true
                    )
                    OffersScreen(
                        config,
                        { navigation -> homeViewModel.onNavigate(navigation) }
                    )
                }
            }
        }
    }
}

/**
 * Forwards the route pattern of each new top entry to the view model, and forwards null before any
 * entry exists.
 */
@Composable
fun UpdateNavigationBackEntry(
    viewModel: OffersMetaDataViewModel,
    navBackStackEntry: NavBackStackEntry?
) {
    // Keyed on the entry object, so a new entry restarts the effect even when its route equals the
    // previous one.
    LaunchedEffect(navBackStackEntry) {
        val route = navBackStackEntry?.destination?.route
        viewModel.onRouteChanged(route)
    }
}

/**
 * This is true only when a previous entry exists below the current one.
 */
private fun hasBackStack(navController: NavHostController): Boolean =
    navController.previousBackStackEntry != null

/**
 * Applies each navigation event that HomeViewModel emits, by passing it to the callback
 * MarketplaceApp supplies.
 */
@Composable
private fun NavigationEventHandler(
    homeVM: HomeViewModel,
    navHostController: (NavigationEvent?) -> Unit,
) {
    // Holds the latest emitted event, which may be null.
    val latestEvent by homeVM.navEvents.collectAsState()
    // Keyed on the event value, so the callback runs only when the collected value changes. An
    // equal event emitted again does not rerun it.
    LaunchedEffect(latestEvent) {
        // Null values are never passed on, so the callback in MarketplaceApp only ever sees real
        // events.
        latestEvent?.let(navHostController)
    }
}

@Composable
private fun NavigationPathDebugger(navController: NavController) {
}

/**
 * The modifier given here is applied to the back icon and to the sign-in button, not to the
 * TopAppBar itself. The back icon appears only when showBackNavigation is true, and the sign-in
 * action only when showSignInButton is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MarketplaceAppBar(
    modifier: Modifier = Modifier,
    title: String = "",
    showBackNavigation: Boolean,
    onBackClick: () -> Unit = {},
    showSignInButton: Boolean,
    onSignInClick: () -> Unit,
) {
    TopAppBar(
        colors = TopAppBarDefaults.topAppBarColors(containerColor = colorResource(id = R.color.darker_teal)),
        title = {
            Text(
                text = title,
                color = colorResource(id = R.color.white),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = syfSansFamily,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    letterSpacing = 0.15.sp,
                    lineHeight = 14.sp
                )
            )
        },
        navigationIcon = {
            if (showBackNavigation) {
                // The icon has no content description, so accessibility services get no label for
                // this button.
                IconButton(onClick = onBackClick) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = null,
                        modifier = modifier.size(24.dp),
                        tint = colorResource(id = R.color.white)
                    )
                }
            }
        },
        actions = {
            if (showSignInButton) {
                // widthIn() with no bounds leaves the width unconstrained. Only the 30dp minimum
                // height and the 16dp end padding take effect.
                SignInButton(
                    modifier = modifier
                        .heightIn(min = 30.dp)
                        .widthIn()
                        .padding(end = 16.dp),
                    onClick = { onSignInClick() }
                ) {
                    // The label is a literal string, while the title comes from string resources.
                    Text("Sign In")
                }
            }
        },
    )
}

/**
 * Wraps the Material3 Button with 6dp corners and 8dp content padding. The border defaults to a
 * 2dp white stroke, and passing null removes it.
 */
@Composable
private fun SignInButton(
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Unspecified,
    borderColor: BorderStroke? = BorderStroke(2.dp, Color.White),
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // The container colour goes through ButtonDefaults.buttonColors, and every other colour keeps
    // the library default.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(6.dp),
        colors =
            ButtonDefaults.buttonColors(
                containerColor = containerColor,
            ),
        border = borderColor,
        contentPadding = PaddingValues(8.dp),
        content = content,
    )
}
