/*
 * Models the JSON payload of a marketplace screen as kotlinx.serialization data classes, which a
 * decoder turns into one MarketplaceDataResponse tree of nested types. Each property maps to a
 * JSON key, taken from @SerialName where present and from the Kotlin property name otherwise.
 * Every property is nullable with a null default, so a key missing from the payload decodes to
 * null instead of failing, and readers must null-check each level. The classes share no state and
 * need no call order; the two toString overrides only format decoded values.
 */
package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Root of the payload. For example, a response holding only "networks" yields one list and nine
 * null properties.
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
     * Builds the text from all ten properties in declaration order, with each nested object
     * rendered by its own toString, so a missing section prints as null.
     */
    override fun toString(): String {
        return "MarketplaceDataResponse(marketplaceTextContent=$marketplaceTextContent, marketplaceImageContent=$marketplaceImageContent, " +
            "productBrandMapping=$productBrandMapping, retailCards=$retailCards, productTiles=$productTiles, " +
            "networks=$networks, storeLocator=$storeLocator, marketplaceImageContentV2=$marketplaceImageContentV2, " +
            "joyhunt=$joyhunt, topNavPills=$topNavPills)"
    }
    
    @Serializable
    data class JoyHunt(
        @SerialName("title")
        var title: String? = null,


        @SerialName("retail_categories") // Category id, Sub category title, Sub category icon
        var categories: ArrayList<RetailCategories?>? = null,

        @SerialName("preloaded_prompts")
        var hardcodedPrompts: ArrayList<HardcodedPrompts?>? = null
    ) {
        /**
         * List elements that decoded as null appear as null inside the printed brackets.
         */
        override fun toString(): String {
            return "JoyHunt(title=$title, categories=$categories, hardcodedPrompts=$hardcodedPrompts)"
        }
        @Serializable
        data class HardcodedPrompts(
            @SerialName("title")
            var title: String? = null,
            @SerialName("icon")
            var icon: String? = null,
        )

        /**
         * Both the list and its elements are nullable, so an array like [null, {...}] decodes with
         * the null entry kept in its place.
         */
        @Serializable
        data class RetailCategories(
            @SerialName("id")
            var id: String? = null,
            @SerialName("subcategories")
            var subcategories: ArrayList<RetailSubCategories?>? = null,
        )

        /**
         * Has the same title and icon shape as HardcodedPrompts, but it is a separate type, so a
         * change to one does not carry over to the other.
         */
        @Serializable
        data class RetailSubCategories(
            @SerialName("title")
            var title: String? = null,
            @SerialName("icon")
            var icon: String? = null,
        )

    }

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

    /**
     * The root uses this type for both "marketplace_image_content" and
     * "marketplace_image_content_v2", so a change here affects both sections.
     */
    @Serializable
    data class MarketplaceImages(
        @SerialName("limited_offer_card_image_android")
        var limitedOfferCardImage: String? = null,
        @SerialName("premium_title_card_image_android")
        var premiumTitleCardImage: String? = null,

        )

    /**
     * Several keys differ from the property names: "hero" fills networkImage, "iconDetailLink"
     * fills exploreOffersDescription, "offers" fills offerRow and "merchants" fills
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
    ) {
        // The JSON "detail" key fills description.
        @Serializable
        data class ExploreOffersDescription(
            @SerialName("icon")
            val icon: String? = null,
            @SerialName("detail")
            val description: String? = null,
        )
        // Holds both a pre-login and a post-login URL; which one applies is decided outside this
        // class.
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
        // Read from "description", with its title and detail keys taken from the property names.
        @Serializable
        data class NetworkDescription(
            val title: String? = null,
            val detail: String? = null,
        )
        // Uses the same three image keys as MarketplaceProductTiles, but nested here under "hero".
        @Serializable
        data class NetworkImage(
            @SerialName("image_portrait") val portrait: String? = null,
            @SerialName("image_landscape") val landscape: String? = null,
            @SerialName("image_detail") val imageDetail: String? = null,
        )
        // An absent "filters" key gives null, while an empty array gives an empty list.
        @Serializable
        data class OfferRow(
            val title: String? = null,
            val filters: ArrayList<String>? = null,
        )
    }

    @Serializable
    data class MarketplaceProductBrandName(
        @SerialName("product_display_name")
        var productDisplayName: String? = null,
        @SerialName("brand_name")
        var brandName: String? = null
    )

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

        // Because primary is nullable, a missing flag stays null rather than becoming false.
        @Serializable
        data class RetailCardCTA(
            @SerialName("button_text")
            var buttonText: String? = null,
            var url: String? = null,
            var primary: Boolean? = null,
        )
    
        @Serializable
        data class RetailCardDisclosure(
            var title: String? = null,
            var content: String? = null
        )
    }

    /**
     * position is Int?, so an absent key gives null. The elements of "top_nav_pills" keep their
     * array order regardless of position.
     */
    @Serializable
    data class NavigationPills (
        @SerialName("pill_name") var title: String ?= null,
        var position: Int ?= null
    )

    @Serializable
    data class MarketplaceStoreLocator(
        @SerialName("locator_button_title") var locatorButtonTitle: String? = null,
        @SerialName("locator_url_prelogin") var locatorUrlPreLogin: String? = null,
        @SerialName("locator_url_postlogin") var locatorUrlPostLogin: String? = null,
        @SerialName("locator_image_portrait") var locatorImagePortrait: String? = null,
        @SerialName("locator_image_landscape") var locatorImageLandscape: String? = null,
        @SerialName("map_image_android") var mapImageAndroid: String? = null
    )
}
