package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarketplaceDataResponse(
    @SerialName("offers_landingpage_headers")
    var headers: MarketplaceHeaders? = null,
    @SerialName("offers_landingpage_images")
    var images: MarketplaceImages? = null,
    @SerialName("brands")
    var productBrandNames: ArrayList<MarketplaceProductBrandName>? = null,
    @SerialName("retailCard")
    var retailCards: ArrayList<MarketplaceRetailCard>? = null,
    @SerialName("tileSelection")
    val productTiles: ArrayList<MarketplaceProductTiles>? = null,
    @SerialName("networks")
    val networks: ArrayList<MarketplaceNetworks>? = null,
    @SerialName("storeLocator")
    val storeLocator: MarketplaceStoreLocator? = null,
    @SerialName("offers_landingpage_images_premium")
    var secondaryImages: MarketplaceImages? = null,
    @SerialName("joyhunt")
    var joyHunt: JoyHunt? = null,
    @SerialName("navigationPills")
    val navigationPills: ArrayList<NavigationPills>? = null,

    ) {

    /**
     * Used for both the standard and premium landing-page image sections, so a field added here is
     * read from both objects.
     */
    @Serializable
    data class MarketplaceImages(
        @SerialName("limited_offer_card_image_android")
        var limitedOfferCardImage: String? = null,
        @SerialName("premium_title_card_image_android")
        var premiumTitleCardImage: String? = null,

        )

    /**
     * Several names differ from their keys, such as "hero" for networkImage and "merchants" for
     * exploreMerchantsTitle.
     */
    @Serializable
    data class MarketplaceNetworks(
        @SerialName("id")
        var id: String? = null,
        @SerialName("icon")
        var icon: String? = null,
        @SerialName("title")
        var title: String? = null,
        @SerialName("hero")
        var networkImage: NetworkImage? = null,
        @SerialName("description")
        var networkDescription: NetworkDescription? = null,
        @SerialName("buttons")
        var networkCTAButtons: ArrayList<NetworkCTAButton>? = null,
        @SerialName("iconDetailLink")
        var exploreOffersDescription: ExploreOffersDescription? = null,
        @SerialName("offers")
        var offerRow: OfferRow? = null,
        @SerialName("merchants")
        var exploreMerchantsTitle: ExploreMerchantsTitle? = null,
    )
}
