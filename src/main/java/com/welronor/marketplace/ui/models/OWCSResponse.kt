/*
 * Decodes marketplace content JSON into this model, from a supplied string or, when none is given,
 * from a bundled classpath resource; unknown keys are ignored on both paths.
 */
package com.welronor.marketplace.ui.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Only storeLocator and joyhunt have defaults and may be absent; a missing required field makes
 * decoding throw.
 */
@Serializable
data class OWCSResponse(
    @SerialName("retail_cards") val retail: List<Retail>,
    @SerialName("marketplace_text_content") val mainHeader: MarketPlaceHeaderContent,
    @SerialName("marketplace_image_content_v2") val marketplaceImagesV2: MarketplaceImageContent,
    @SerialName("product_brand_mapping") val brandMapping: List<BrandMapping>,
    @SerialName("store_locator") val storeLocator: StoreLocator? = null,
    @SerialName("product_tiles") val productTiles: List<ProductTiles>,
    val networks: List<MarketplaceNetworks>,
    val joyhunt: JoyHunt? = null
) {
    companion object {
        // Shared Json configuration used when json data is passed in
        private val json = Json {
            ignoreUnknownKeys = true
        }

        fun retrieveOWCSResponse(jsonData: String? = null): OWCSResponse {
            // Null and empty input both fall back to the resource; a whitespace-only string is
            // decoded as given.
            return if (jsonData == null || jsonData.isEmpty()) {
                // Read from Java Resources
                val resourceFile = Companion::class.java.classLoader?.getResource("res/raw/feb_23_2026_owcs.json")
                // A missing resource yields an empty string, so decoding throws instead of
                // returning null.
                val json = resourceFile?.readText() ?: ""

                Json {
                    ignoreUnknownKeys = true
                }.decodeFromString<OWCSResponse>(json)
            } else {
                json.decodeFromString<OWCSResponse>(jsonData)
            }

        }
    }
}
