package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the key is missing, headers and joyHunt decode to default instances and the other fields
 * decode to null. An explicit JSON null still gives null.
 */
@Serializable
data class MarketplaceDataResponse(
    val headers: MarketplaceHeaders? = MarketplaceHeaders(),
    val images: MarketplaceImages? = null,
    val productBrandNames: ArrayList<MarketplaceProductBrandName>? = null,
    val retailCards: ArrayList<MarketplaceRetailCard>? = null,
    val joyHunt: JoyHunt? = JoyHunt(),
) {
    /**
     * A missing offerRows key gives an empty list. Because the type is non-null, an explicit JSON
     * null fails decoding.
     */
    @Serializable
    data class MarketplaceNetworks(
        val id: String? = null,
        val icon: String? = null,
        val title: String? = null,
        val image: NetworkImage? = null,
        val description: NetworkDescription? = null,
        val bonusRate: String? = null,
        val exploreMerchantsTitle: ExploreMerchantsTitle? = null,
        val offerRows: ArrayList<OfferRow> = arrayListOf(),
    ) {
        @Serializable
        data class NetworkDescription(
            val title: String? = null,
            val detail: String? = null,
        )

        /**
         * The SerialName values, not the property names, must match the payload keys.
         */
        @Serializable
        data class NetworkImage(
            @SerialName("image_portrait") val portrait: String? = null,
            @SerialName("image_landscape") val landscape: String? = null,
            @SerialName("image_detail") val imageDetail: String? = null,
        )

        @Serializable
        data class OfferRow(
            val title: String? = null,
            val filters: ArrayList<String>? = null,
        )

    }
}
