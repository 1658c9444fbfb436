package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No parameter has a default, so with default Json settings every key must be present, even as
 * null, or decoding fails. Keys are the camelCase property names.
 */
@Serializable
class MarketplaceDataResponse(
    var headers: MarketplaceHeaders?,
    var images: MarketplaceImages?,
    var productBrandNames: ArrayList<MarketplaceProductBrandName>?,
    var retailCards: ArrayList<MarketplaceRetailCard>?,
    val productTiles: ArrayList<MarketplaceProductTiles>?,
    val networks: ArrayList<MarketplaceNetworks>?,
    val storeLocator: MarketplaceStoreLocator?,
    var secondaryImages: MarketplaceImages?,
    var joyHunt: JoyHunt?,
    val navigationPills: ArrayList<NavigationPills>?
) {

    /**
     * Either key may be missing and decodes as null.
     */
    @Serializable
    data class MarketplaceProductBrandName(
        @SerialName("product_display_name")
        var productDisplayName: String? = null,
        @SerialName("brand_name")
        var brandName: String? = null
    )

    /**
     * SerialName sets the snake_case keys, so renaming a property keeps the JSON shape. Absent
     * keys decode as null.
     */
    @Serializable
    data class MarketplaceProductTiles(
        @SerialName("image_portrait")
        var portraitImage: String? = null,
        @SerialName("image_landscape")
        var landscapeImage: String? = null,
        @SerialName("image_detail")
        var imageDetail: String? = null,
        @SerialName("image_overlay")
        var imageOverlay: String? = null,
        @SerialName("sub_image_detail")
        var subImageDetail: String? = null,
        @SerialName("sub_image_detail_description")
        var subImageDetailDescription: String? = null,
        @SerialName("id")
        var id: String? = null,
        @SerialName("logo")
        var logo: String? = null,
        @SerialName("title")
        var title: String? = null,
        @SerialName("description")
        var description: String? = null,
        @SerialName("url")
        var url: String? = null
    )

    /**
     * All nine keys are required here too. Two cards are equal only if they are the same instance.
     */
    @Serializable
    class MarketplaceRetailCard(
        var header: String?,
        var description: String?,
        var body: ArrayList<String>?,
        val url: String?,
        var imageUrl: String?,
        var imageAltText: String?,
        var productSegment: String?,
        var networks: String?,
        var ctas: ArrayList<RetailCardCTA>?
    )
}
