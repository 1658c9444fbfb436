package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@kotlinx.serialization.Serializable
class MarketplaceDataResponse{
    var headers: MarketplaceHeaders? = null
    var images: MarketplaceImages? = null
    var productBrandNames: ArrayList<MarketplaceProductBrandName>? = null
    var retailCards: ArrayList<MarketplaceRetailCard>? = null
    val productTiles: ArrayList<MarketplaceProductTiles>? = null
    val networks: ArrayList<MarketplaceNetworks>? = null
    val storeLocator: MarketplaceStoreLocator? = null
    var joyHunt: JoyHunt? = null


    @kotlinx.serialization.Serializable
    class MarketplaceRetailCard{
        var header: String? = null
        var description: String? = null
        var body: ArrayList<String>? = null
        var cta: ArrayList<RetailCardCTA>? = null

        @kotlinx.serialization.Serializable
        class RetailCardCTA{
            var type: String? = null
            /**
             * Defaults to 0, not null, so an absent icon reads as 0.
             */
            var icon: Int? = 0
            /**
             * Non-null: a missing key leaves it empty, but an explicit JSON null fails decoding
             * unless the Json instance coerces input values.
             */
            var title: String = ""
            var class_name: String? = null
            var active_link: String? = null

        }
        @Serializable
        data class RetailCardDisclosure(
            var title: String? = null,
            var content: String? = null
        )
    }

    @kotlinx.serialization.Serializable
    data class NavigationPills (
        @SerialName("pill_name") var title: String ?= null,
        var position: Int ?= null
    )

    @kotlinx.serialization.Serializable
    data class MarketplaceStoreLocator(
        @SerialName("locator_button_title") var locatorButtonTitle: String? = null,
        @SerialName("locator_url_prelogin") var locatorUrlPreLogin: String? = null,
        @SerialName("locator_url_postlogin") var locatorUrlPostLogin: String? = null,
        @SerialName("locator_image_portrait") var locatorImagePortrait: String? = null,
        @SerialName("locator_image_landscape") var locatorImageLandscape: String? = null,
        @SerialName("map_image_android") var mapImageAndroid: String? = null
    )
}
