/*
 * Models each navigation request as a value that carries a route string and optional NavOptions,
 * which a navigator can read from one event. Fixed screens use literal routes. Parameterized
 * screens build their route in one of two ways: by swapping a RoutePlaceholder token inside a
 * MarketplaceScreen template, or by appending the argument after a slash. Only WithOptions sets
 * navOptions, and every other event leaves it null.
 */
package com.welronor.marketplace.ui.ui

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.welronor.marketplace.ui.screens.home.RoutePlaceholder

/**
 * Route defaults to an empty string. PopBackStack and PopBack pass "" explicitly, so PopBackStack
 * carries its target in destination and inclusive instead of in the route.
 */
sealed class NavigationEvent(
    val route: String = "",
    val navOptions: NavOptions? = null
) {
    object Home : NavigationEvent("home")
    data class CategoryDeals(
        val destination: String? = null
    ): NavigationEvent(
        // Falls back to the plain route when no destination is given
        if (destination.isNullOrEmpty()) {
            MarketplaceScreen.CATEGORY_DEALS
        } else {
            // The replace call substitutes every occurrence of the CATEGORY token in the template
            // with the destination text, so a template holding the token twice gets both replaced.
            MarketplaceScreen.CATEGORY_DEALS.replace(
                oldValue = RoutePlaceholder.CATEGORY.placeholder,
                newValue = destination
            )
        }
    )

    data class NetworkDeals(
        val destination: String? = null
    ): NavigationEvent(
        if (destination.isNullOrEmpty()) {
            MarketplaceScreen.NETWORK_DEALS
        } else {
            MarketplaceScreen.NETWORK_DEALS.replace(
                oldValue = RoutePlaceholder.NETWORK.placeholder,
                newValue = destination
            )
        }
    )

    /**
     * This follows the same template substitution as CategoryDeals and NetworkDeals, but with the
     * PARTNER_BRAND token.
     */
    data class PartnerBrand(
        val destination: String? = null
    ): NavigationEvent(
        if (destination.isNullOrEmpty()) {
            MarketplaceScreen.PARTNER_BRAND
        } else {
            MarketplaceScreen.PARTNER_BRAND.replace(
                oldValue = RoutePlaceholder.PARTNER_BRAND.placeholder,
                newValue = destination
            )
        }
    )

    object SearchView  : NavigationEvent("searchview")

    object SeasonalOffers : NavigationEvent("seasonaloffers")
    object ExpiringSoon : NavigationEvent("expiringsoon_pill")
    object EveryDayValueScreen : NavigationEvent("everyday_value_pill")
    object DealScreen : NavigationEvent("deals_screen_pill")
    object FinancingScreen : NavigationEvent("financing_screen_pill")
    object FavouriteScreen : NavigationEvent("favourites_pill")
    object AllOffers: NavigationEvent("alloffers")
    object FeaturedFinancingOffers : NavigationEvent("featured_financing_offers")
    object PartnerBrandsScreen: NavigationEvent("partnerbrandsscreen")
    object WAWebView: NavigationEvent("wawebview")

    data class PopBackStack(val destination: String, val inclusive: Boolean = false): NavigationEvent("")
    object PopBack: NavigationEvent("")
    object NetworkComponentScreen: NavigationEvent("networkcomponentscreen")
    object RetailComponentListScreen : NavigationEvent("retailcomponentlistscreen")
    data class SynchronyNetworkScreen(val network :String) : NavigationEvent("synchronynetworkscreen/$network")

    data class Loading(val action : String) : NavigationEvent("loading/$action")
    data class ApiFailure(val action : String) : NavigationEvent("apifailure/$action")

    /**
     * The jsonData value is placed into the route unchanged, and no encoding is applied here.
     */
    data class Brands(val jsonData : String) : NavigationEvent("partnerbrandsscreen/$jsonData")

    data class FilterModal(val jsonData : String) : NavigationEvent("filtermodal/$jsonData")
    /**
     * A null additionalParam is interpolated as the text "null". For example,
     * OfferDetailsScreen("42") yields "offerdetailsscreen/42&itemType=null".
     */
    data class OfferDetailsScreen(
        val action: String,
        val additionalParam: String? = null
    ) : NavigationEvent(
        "offerdetailsscreen/$action&itemType=$additionalParam"
    )
    data class RetailDetailScreen(val action : String) : NavigationEvent("retaildetailscreen/$action")

    data class SearchScreen(
        val destination: String? = null
    ) : NavigationEvent(
        if (destination.isNullOrEmpty()) {
            MarketplaceScreen.SEARCH_SCREEN
        } else {
            MarketplaceScreen.SEARCH_SCREEN.replace(
                oldValue = RoutePlaceholder.SEARCH.placeholder,
                newValue = destination
            )
        }
    )

    /**
     * The navOptions(builder) call runs the builder lambda once, at construction, and stores the
     * result. WithOptions is not a data class, so two instances compare by identity.
     */
    class WithOptions(
        route: String,
        builder: NavOptionsBuilder.() -> Unit
    ) : NavigationEvent(route, navOptions(builder))
}
