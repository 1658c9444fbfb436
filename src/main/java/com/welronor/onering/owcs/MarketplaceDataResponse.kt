package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the payload decodes to null instead of
 * failing, and callers must null-check each section.
 */
@Serializable
data class MarketplaceDataResponse(
    @SerialName("marketplace_text_content")
    var marketplaceTextContent: MarketplaceHeaders? = null,
    @SerialName("marketplace_image_content")
    var marketplaceImageContent: MarketplaceImages? = null,
    @SerialName("product_brand_mapping")
    var productBrandMapping: ArrayList<MarketplaceProductBrandName>? = null,
    @SerialName("retail_cards")
    var retailCards: ArrayList<MarketplaceRetailCard>? = null,
    @SerialName("product_tiles")
    val productTiles: ArrayList<MarketplaceProductTiles>? = null,
    @SerialName("networks")
    val networks: ArrayList<MarketplaceNetworks>? = null,
    @SerialName("store_locator")
    val storeLocator: MarketplaceStoreLocator? = null,
    @SerialName("marketplace_image_content_v2")
    var marketplaceImageContentV2: MarketplaceImages? = null,
    @SerialName("joyhunt")
    var joyhunt: JoyHunt? = null,
    @SerialName("top_nav_pills")
    val topNavPills: ArrayList<NavigationPills>? = null,
) {
    /**
     * Lists all ten constructor properties; a newly added field must be added here too or it will
     * not show up in this output.
     */
    override fun toString(): String {
        return "MarketplaceDataResponse(marketplaceTextContent=$marketplaceTextContent, marketplaceImageContent=$marketplaceImageContent, " +
            "productBrandMapping=$productBrandMapping, retailCards=$retailCards, productTiles=$productTiles, " +
            "networks=$networks, storeLocator=$storeLocator, marketplaceImageContentV2=$marketplaceImageContentV2, " +
            "joyhunt=$joyhunt, topNavPills=$topNavPills)"
    }
    
    @Serializable
    data class JoyHunt(
        var title: String? = null,
        var categories: ArrayList<RetailCategories>? = null,
        var hardcodedPrompts: ArrayList<HardcodedPrompts>? = null,
    ) {
        override fun toString(): String {
            return "JoyHunt(title=$title, categories=$categories, hardcodedPrompts=$hardcodedPrompts)"
        }
    }
}
