/*
 * Describes the JSON body of a GetOffersMetadata response as four required lists, each of one
 * nested type; Brand entries reuse the Network and Industry types.
 */
package com.welronor.marketplace.marketplace

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response body for GetOffersMetadata
 */
@Serializable
data class GetOffersMetadataResponseBody(
    @SerialName("brand")
    val brand: List<Brand>,
    @SerialName("industry")
    val industry: List<Industry>,
    @SerialName("network")
    val network: List<Network>,
    @SerialName("offerType")
    val offerType: List<OfferType>,
) {
    /**
     * Only name, logo, image and featured are required; the other fields default to null so absent
     * keys still decode, and the JSON key "industry" fills industries.
     */
    @Serializable
    data class Brand(
        val name: String,
        val logo: String,
        val image: String,
        val featured: Boolean,
        @SerialName("apply_url")
        val applyUrl: String? = null,
        @SerialName("shop_url")
        val shopUrl: String? = null,
        val description: String? = null,
        val network: Network? = null,
        @SerialName("industry")
        val industries: List<Industry>? = null,
    )
    /**
     * All four fields are required non-null strings, so a missing key fails decoding.
     */
    @Serializable
    data class Network(val name: String, val description: String, val icon: String, val pageUrl: String)
    /**
     * Both name and icon are required.
     */
    @Serializable
    data class OfferType(val name:String, val icon: String)
    /**
     * Name, icon and image are all required.
     */
    @Serializable
    data class Industry(val name: String, val icon: String, val image: String)
}
