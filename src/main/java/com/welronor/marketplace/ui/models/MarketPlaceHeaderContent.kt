/*
 * Holds the marketplace header's section titles, decoded from JSON whose snake_case keys are
 * mapped to properties by SerialName.
 */
package com.welronor.marketplace.ui.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so under default Json settings each key must be present, though
 * its value may be null. Property names do not always mirror keys (expiring_soon fills
 * exploreSoonTitle), so match fields by SerialName.
 */
@Serializable
data class MarketPlaceHeaderContent(
    @SerialName("shop_by_category") val shopCategoryTitle: String?,
    @SerialName("featured_deals") val featureDealsTitle: String?,
    @SerialName("partner_brands") val partnerBrandTitle: String?,
    @SerialName("retail_cards") val retailCardTitle: String?,
    @SerialName("deals") val dealsTitle: String?,
    @SerialName("financing") val financingTitle: String?,
    @SerialName("favorites") val favoritesTitle: String?,
    @SerialName("seasonal_offers") val seasonalOffersTitle: String?,
    @SerialName("shop_local") val shopLocalTitle: String?,
    @SerialName("explore_our_networks") val exploreNetworkTitle: String?,
    @SerialName("expiring_soon") val exploreSoonTitle: String?,
    @SerialName("top_brands") val topBrands: String?,
    @SerialName("financing_offers") val financingOffers: String?
)
