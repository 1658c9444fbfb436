package com.welronor.marketplace.ui.screens.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.welronor.marketplace.marketplace.RequestState
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.deeplink.DeeplinkHandler
import com.welronor.marketplace.ui.ui.LocalApptimizeFlags
import com.welronor.marketplace.ui.utils.isDeeplinkEnabled
import com.welronor.marketplace.ui.screens.home.composables.SignOutBanner
import com.welronor.marketplace.ui.screens.pills.NavigationPillsRow
import com.welronor.marketplace.ui.ui.LocalHomeUiState
import com.welronor.marketplace.ui.ui.LocalHomeViewModel
import com.welronor.marketplace.ui.ui.NavigationEvent
import unnamed.PremiumOffersRow

/**
 * The marketplace landing page: navigation pills, featured deals, categories and premium offers,
 * with the sign-out banner on top for a signed-out visit; a marketplace link opens its scene.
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
    LaunchedEffect(Unit) {
        homeViewModel.getSignOutBannerVisibility()
        homeViewModel.onUiEvent(HomeViewModel.UIEvent.PageViewed)
    }
    val context = context()
    val apptimizeFlags = LocalApptimizeFlags.current
    // A marketplace link opens its scene once, on the first visit of the home page.
    LaunchedEffect(deeplinkUrl) {
        if (isDeeplinkEnabled(apptimizeFlags) && deeplinkUrl.isNotEmpty() && !uiState.isDeeplinkOpen) {
            homeViewModel.updateDeeplinkStatus(true)
            DeeplinkHandler.handleDeeplink(context, navigateTo, deeplinkUrl)
        }
    }
    LazyColumn(modifier = Modifier.fillMaxSize().testTag("home_screen")) {
        if (uiState.showSignOutBanner) {
            item {
                SignOutBanner(connection = null, onSignInClick = onSignInClick, onDismissClick = {})
            }
        }
        item { NavigationPillsRow(navigateTo) }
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
        if (uiState.showPremiumOffers) {
            item {
                PremiumOffersRow(
                    offers = homeViewModel.getPremiumOffers(uiState.allOffers),
                    navigateTo = navigateTo,
                    response = uiState.oneRingOWCSResponse,
                    selectDeal = { offer -> homeViewModel.onUiEvent(HomeViewModel.UIEvent.PremiumAdClicked(offer)) }
                )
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
    LaunchedEffect(action) {
        homeViewModel.setBrandNameFromMysync(brandName)
        homeViewModel.getMarketplaceData()
        if (action.onHomeReload) homeViewModel.retryOffersApi() else homeViewModel.downloadingOffersApiData()
    }
    LaunchedEffect(uiState.requestState) {
        when (uiState.requestState) {
            RequestState.SUCCESS -> navigateTo(
                NavigationEvent.WithOptions(NavigationEvent.Home.route) {
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }
            )
            RequestState.FAILURE -> navigateTo(NavigationEvent.ApiFailure(NavigationAction.HOME_RELOAD.name))
            else -> Unit
        }
    }
    Box(modifier = Modifier.fillMaxSize().testTag("loading_screen"), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
