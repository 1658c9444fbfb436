/*
 * Models one marketplace network decoded from JSON by kotlinx.serialization, with nested classes
 * for the hero images, description, call-to-action buttons, offers row and merchants heading.
 * Every property is a nullable var that defaults to null, so a key missing from the payload
 * decodes as null.
 */
package com.welronor.marketplace.ui.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps JSON keys such as hero, iconDetailLink and merchants onto properties with
 * different names, while id, icon and title keep their own names as keys.
 */
@Serializable
data class MarketplaceNetworks(
    var id: String? = null,
    var icon: String? = null,
    var title: String? = null,
    @SerialName("hero")
    var networkImage: NetworkImage? = null,
    @SerialName("description")
    var networkDescription: NetworkDescription? = null,
    @SerialName("buttons")
    var networkCTAButtons: List<NetworkCTAButton>? = null,
    @SerialName("iconDetailLink")
    var exploreOffersDescription: ExploreOffersDescription? = null,
    @SerialName("offers")
    var offerRowItems: OfferRowItems? = null,
    @SerialName("merchants")
    var exploreMerchantsTitle: ExploreMerchantsTitle? = null
) {

    @Serializable
    data class NetworkImage(
        @SerialName("image_portrait")
        var portrait: String? = null,
        @SerialName("image_landscape")
        var landscape: String? = null,
        @SerialName("image_detail")
        var imageDetail: String? = null
    )

    @Serializable
    data class NetworkDescription(
        @SerialName("title")
        var title: String? = null,
        @SerialName("detail")
        var detail: String? = null,
    )

    /**
     * Holds separate URLs for before and after login, and this class does not choose between them.
     */
    @Serializable
    data class NetworkCTAButton(
        @SerialName("button_id")
        var id: String? = null,
        var title: String? = null,
        @SerialName("url_prelogin")
        var preloginUrl: String? = null,
        @SerialName("url_postlogin")
        var postloginUrl: String? = null
    )

    @Serializable
    data class ExploreOffersDescription(
        var icon: String? = null,
        @SerialName("detail")
        var description: String? = null,
    )

    /**
     * A null filters and an empty filters list decode as different states.
     */
    @Serializable
    data class OfferRowItems(
        var title: String? = null,
        var filters: List<String>? = null
    )

    @Serializable
    data class ExploreMerchantsTitle (
        var title: String? = null
    )
}
