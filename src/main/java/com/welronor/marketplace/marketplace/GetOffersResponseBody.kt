/*
 * Models the JSON body of a get-offers response for decoding with kotlinx.serialization: a
 * required list of offers and a disclaimer, plus an optional pagination block and campaign block.
 * Each offer nests its brand, image, type and link objects, and brands nest network and industry
 * entries. Non-null properties without defaults are required keys, and decoding fails when one is
 * missing.
 */
package com.welronor.marketplace.marketplace

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent pagination or campaign keys decode to null, so callers must handle both as optional.
 */
@Serializable
data class GetOffersResponseBody(
    val offers: List<Offer>,
    val offerDisclaimer: OfferDisclaimer,
    val pagination: Pagination? = null,
    val campaign: Campaign? = null
) {
    /**
     * Every field has a default, so an empty campaign object decodes. An absent key yields an
     * empty string or list, while an explicit JSON null yields null.
     */
    @Serializable
    data class Campaign(
        val userId: String? ="",
        val sessionId: String? = "",
        val campaignId: String? = "",
        val variationId: String? = "",
        val name: String? = "",
        val type: String? = "",
        val title: String? = "",
        val groups: List<String>? = emptyList(),
        val decisionId: String? = "",
    )
    @Serializable
    data class Offer(
        val slotId: String? = "",
        val offerId: String,
        val groupId: String,
        val title: String,
        val subtitle: String,
        val disclosure: String? = null,
        @SerialName("offerImage") val offerImages: OfferImages,
        val offerType: OfferType,
        val brand: Brand,
        @SerialName("links") val linkData: List<LinkData>? = null,
        val startDate: String,
        val endDate: String,
        val expiryMsg: String? = null,
        val keywords: List<String>? = null,
        val premiumOffer: Boolean = false
    ) {
        /**
         * Maps the JSON keys linkLabel, linkUrl and linkPlacement to shorter names. A link without
         * a placement gets sequence 0.
         */
        @Serializable
        data class LinkData(
            @SerialName("linkLabel") val label: String? = null,
            @SerialName("linkUrl") val url: String? = null,
            @SerialName("linkPlacement") val sequence: Int? = 0
        )

        @Serializable
        data class Brand(
            val name: String,
            val featured: Boolean,
            val logo: String? = null,
            val image: String? = null,
            val network: Network? = null,
            val industry: List<Industry>
        )

        /**
         * Reads the image URL from the JSON key "default". It stays null if that key is absent.
         */
        @Serializable
        data class OfferImages(
            @SerialName("default") val defaultImageURL: String? = null,

        )

        @Serializable
        data class Industry(
            val name: String,
            val icon: String,
            val image: String
        )

        @Serializable
        data class OfferType(
            val name: String,
            val icon: String? = null,
        )
        @Serializable
        data class Network(
            val name: String,
            val description: String? = null,
            val icon: String? = null,
            val pageUrl: String? = null,
        )
    }

    @Serializable
    data class OfferDisclaimer(
        val generic: String
    )

    /**
     * Only totalCount is read, and it is required whenever a pagination object is present.
     */
    @Serializable
    data class Pagination(
        val totalCount: Int
    )
}
