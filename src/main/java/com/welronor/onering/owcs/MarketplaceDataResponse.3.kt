package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every section is nullable and defaults to null, so a payload that omits one still decodes, and
 * callers must handle each section being absent. These property names carry no SerialName, so
 * their JSON keys must match the camelCase names exactly, unlike the snake_case header keys.
 */
@Serializable
class MarketplaceDataResponse(
    var headers: MarketplaceHeaders? = null,
    var images: MarketplaceImages? = null,
    var productBrandNames: ArrayList<MarketplaceProductBrandName>? = null,
    var retailCards: ArrayList<MarketplaceRetailCard>? = null,
    val productTiles: ArrayList<MarketplaceProductTiles>? = null,
    val networks: ArrayList<MarketplaceNetworks>? = null,
    val storeLocator: MarketplaceStoreLocator? = null,
    var secondaryImages: MarketplaceImages? = null,
    var joyHunt: JoyHunt? = null,
    val navigationPills: ArrayList<NavigationPills>? = null
) {

    // Section titles shown on the marketplace screen; every title is optional.
    @Serializable
    data class MarketplaceHeaders(
        @SerialName("shop_by_category")
        var shopByCategory: String? = null,
        @SerialName("featured_deals")
        var featuredDeals: String? = null,
        @SerialName("partner_brands")
        var partnerBrands: String? = null,
        @SerialName("retail_cards")
        var retailCards: String? = null,
        @SerialName("seasonal_offers")
        var seasonalOffers: String? = null,
        @SerialName("shop_local")
        var shopLocal: String? = null,
        @SerialName("explore_our_networks")
        var exploreOurNetworks: String? = null,
        @SerialName("expiring_soon")
        var expiringSoon: String? = null,
        @SerialName("top_brands")
        var topBrands: String? = null,
        var financing: String? = null,
        var deals: String? = null,
        var favorites: String? = null,
        @SerialName("financing_offers")
        var financingOffers: String? = null
    )
}
