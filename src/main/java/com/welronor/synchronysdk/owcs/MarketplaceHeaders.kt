/*
 * Carries marketplace section heading strings that Gson deserializes, with each property bound to
 * a snake_case JSON key through @SerializedName. All twelve properties are nullable and start as
 * null, so a heading missing from the payload stays null rather than becoming an empty string.
 * Callers choose any fallback text. Each key here is the snake_case form of its property name.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MarketplaceHeaders {

    @SerializedName("deals")
    @Expose
    var deals: String? = null

    @SerializedName("expiring_soon")
    @Expose
    var expiringSoon: String? = null

    @SerializedName("explore_our_networks")
    @Expose
    var exploreOurNetworks: String? = null

    @SerializedName("favorites")
    @Expose
    var favorites: String? = null

    @SerializedName("featured_deals")
    @Expose
    var featuredDeals: String? = null

    @SerializedName("financing")
    @Expose
    var financing: String? = null

    @SerializedName("partner_brands")
    @Expose
    var partnerBrands: String? = null

    @SerializedName("retail_cards")
    @Expose
    var retailCards: String? = null

    @SerializedName("seasonal_offers")
    @Expose
    var seasonalOffers: String? = null

    @SerializedName("shop_by_category")
    @Expose
    var shopByCategory: String? = null

    @SerializedName("shop_local")
    @Expose
    var shopLocal: String? = null

    @SerializedName("top_brands")
    @Expose
    var topBrands: String? = null
}
