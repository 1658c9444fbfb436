/*
 * Shows an offer's detail modal. It records the view in preferences unless tracking is skipped,
 * and works out whether sticky apply applies from two feature flags and the offer type. It then
 * hands layout to a landscape or portrait composable. The saveable showWebView flag is shared
 * state: both layout children set it through a lambda, and the in-app web view clears it on close.
 * The web view is composed in addition to the orientation content, not instead of it.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.OfferType
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.screens.offers.detailModalContent.landscape.LandscapeDetailModalContent
import com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait.PortraitDetailModalContent
import com.welronor.marketplace.ui.screens.offers.inAppWebView.InAppWebViewScreen
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper
import com.welronor.marketplace.ui.ui.LocalApptimizeFlags
import com.welronor.marketplace.ui.utils.isStickyApplyEveryDayValueEnabled
import com.welronor.marketplace.ui.utils.isStickyApplyFinancingEnabled
import com.welronor.marketplace.ui.utils.userHasThisBrandCreditCard

@Composable
fun DetailModalContent(
    offer: Offer,
    closeModal: () -> Unit,
    subtitle: String? = null,
    toggleFavoriteOfferCallback: (offer: Offer) -> Unit = {},
    navigateTo: (NavigationEvent) -> Unit,
    skipTracking: Boolean = false,
    scrollState: ScrollState,
    onDismiss: () -> Unit = {},
    isFavorite: Boolean = false,
    userBrands: List<String> = emptyList()
) {
    val preferencesManager = PreferencesManager(context())
    val analyticsHelper = LocalAnalyticsHelper.current

    // The effect is keyed on offerId, so it runs once per distinct offer shown and not on each
    // recomposition; changing the offer reruns it.
    if (!skipTracking) {
        LaunchedEffect(offer.offerId) {
            preferencesManager.saveRecentlyViewedOffers("recently_viewed_deals", offer.offerId)
            preferencesManager.saveSearchDetailOfferCount()
        }
    }

    // rememberSaveable keeps the web view open across configuration changes such as rotation.
    val showWebView = rememberSaveable { mutableStateOf(false) }

    val stickyFinancingEnabled = isStickyApplyFinancingEnabled(LocalApptimizeFlags.current)
    val stickyEveryDayValueEnabled = isStickyApplyEveryDayValueEnabled(LocalApptimizeFlags.current)
    // The result is passed negated to the web view, so it receives true when the user lacks this
    // brand's card.
    val userHasThisBrand = offer.brand.name.userHasThisBrandCreditCard(userBrands)

    // Each flag applies only to its own offer type: with financing enabled and everyday value
    // disabled, an everyday value offer yields false.
    val isStickyApplyEnabled =
        (stickyFinancingEnabled && offer.offerType.name == OfferType.FINANCING_OFFERS.queryValue) ||
            (stickyEveryDayValueEnabled && offer.offerType.name == OfferType.EVERYDAY_VALUE.queryValue)

    if (showWebView.value) {
            InAppWebViewScreen(
                { showWebView.value = false },
                offer,
                analyticsHelper,
                !userHasThisBrand,
                isStickyApplyEnabled,
            )
    }

    // Arguments are positional and their order differs between the two layouts, so each list must
    // keep matching its own signature.
    if (isLandscape()) {
        LandscapeDetailModalContent(
            offer,
            navigateTo,
            closeModal,
            subtitle,
            { showWebView.value = it },
            toggleFavoriteOfferCallback,
            onDismiss,
            skipTracking,
            scrollState,
            isFavorite
        )
    } else {
        PortraitDetailModalContent(
            offer,
            closeModal,
            subtitle,
            { showWebView.value = it },
            toggleFavoriteOfferCallback,
            navigateTo,
            skipTracking,
            onDismiss,
            scrollState,
            isFavorite
        )
    }
}
