package com.welronor.onering.owcs

import java.util.ArrayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MarketplaceDataResponse {

    @SerialName("homepage_headers")
    private var headers: MarketplaceHeaders? = null

    @SerialName("homepage_images")
    private var images: MarketplaceImages? = null

    /**
     * When the key is absent the empty list stays, but an explicit JSON null still yields null, so
     * readers must handle both.
     */
    @SerialName("product_brand_names")
    private var productBrandNames: ArrayList<MarketplaceProductBrandName>? = arrayListOf()

    @SerialName("retail_cards")
    private var retailCards: ArrayList<MarketplaceRetailCard>? = arrayListOf()

    @SerialName("product_tiles")
    private val productTiles: ArrayList<MarketplaceProductTiles>? = arrayListOf()

    @SerialName("networks")
    private val networks: ArrayList<MarketplaceNetworks>? = arrayListOf()

    @SerialName("store_locator")
    private val storeLocator: MarketplaceStoreLocator? = null

    /**
     * Decoding follows the JSON key, not the property name, so renaming the property keeps the
     * wire format while changing the key breaks it.
     */
    @SerialName("header_images_large")
    private var secondaryImages: MarketplaceImages? = null

    @SerialName("joy_hunt")
    private var joyHunt: JoyHunt? = null

    @SerialName("navigation_pills")
    private val navigationPills: ArrayList<NavigationPills>? = arrayListOf()


    /**
     * Every field has a default, so a card still decodes when the payload omits any key, leaving
     * that field null.
     */
    @Serializable
    data class MarketplaceRetailCard(
        var header: String? = null,
        var subtitle: String? = null,
        var body: ArrayList<String>? = null,

        @SerialName("get_details_text")
        var getDetailsText: String? = null,

        @SerialName("feature_card")
        var featureCard: Boolean? = null,

        @SerialName("feature_card_text")
        var featureCardText: String? = null,
        var image: String? = null,
        var disclosure: RetailCardDisclosure? = null,
        var cta: ArrayList<RetailCardCTA>? = null
    ) {

        @Serializable
        data class RetailCardCTA(
            @SerialName("button_text")
            var buttonText: String? = null,
            var url: String? = null,
            var primary: Boolean? = null,
        )
    }

}
