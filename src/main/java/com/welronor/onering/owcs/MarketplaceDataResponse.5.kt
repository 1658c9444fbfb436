package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload that lacks any of these keys still decodes, and
 * readers must handle null for each one.
 */
@Serializable
data class MarketplaceDataResponse(
    @SerialName("headers")
    private var headers: MarketplaceHeaders? = null,

    @SerialName("images")
    private var images: MarketplaceImages? = null,

    @SerialName("product_brand_name")
    private var productBrandNames: ArrayList<MarketplaceProductBrandName>? = null,

    @SerialName("retail_category_cards")
    private var retailCards: ArrayList<MarketplaceRetailCard>? = null,

    @SerialName("product_tiles")
    private val productTiles: ArrayList<MarketplaceProductTiles>? = null,

    @SerialName("joyhunt")
    private var joyHunt: JoyHunt? = null
) {
    /**
     * The fields are private, so code outside this class cannot read them directly.
     */
    @Serializable
    data class MarketplaceNetworks(
        @SerialName("network_id")
        private var id: String? = null,

        @SerialName("network_icon_url")
        private var icon: String? = null,

        @SerialName("network_header")
        private var title: String? = null,

        @SerialName("network_image")
        private var image: NetworkImage? = null,

        @SerialName("network_description")
        private var description: NetworkDescription? = null,

        @SerialName("network_explore_merchants")
        private var exploreMerchantsTitle: ExploreMerchantsTitle? = null
    ) {
        @Serializable
        data class ExploreOffersDescription(
            @SerialName("icon")
            val icon: String? = null,
            @SerialName("detail")
            val description: String? = null,
        )

        /**
         * Either URL may be absent on its own, so a button can come with only one of them.
         */
        @Serializable
        data class NetworkCTAButton(
            @SerialName("button_id")
            val id: String? = null,
            @SerialName("title")
            val title: String? = null,
            @SerialName("url_prelogin")
            val preloginUrl: String? = null,
            @SerialName("url_postlogin")
            val postloginUrl: String? = null,
        )

        @Serializable
        data class ExploreMerchantsTitle(
            @SerialName("title")
            val title: String? = null,
        )
    }
}
