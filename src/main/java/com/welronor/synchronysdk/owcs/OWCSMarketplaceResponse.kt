/*
 * Aggregates the marketplace payload on top of BaseSyfResponse: two image-content versions, header
 * text, brand mappings, product tiles, retail cards and the store locator, each null when its key
 * is missing.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

class OWCSMarketplaceResponse : BaseSyfResponse() {

    @SerializedName("marketplace_image_content")
    @Expose
    var marketplaceImageContent: MarketplaceImages? = null

    @SerializedName("marketplace_image_content_v2")
    @Expose
    var marketplaceImageContentV2: MarketplaceImages? = null

    @SerializedName("marketplace_text_content")
    @Expose
    var marketplaceTextContent: MarketplaceHeaders? = null

    /**
     * List elements are nullable, so a JSON null entry in the array is kept as a null item.
     */
    @SerializedName("product_brand_mapping")
    @Expose
    var productBrandMapping: ArrayList<MarketplaceProductBrandName?>? = null

    @SerializedName("product_tiles")
    @Expose
    val productTiles: ArrayList<MarketplaceProductTiles?>? = null

    @SerializedName("retail_cards")
    @Expose
    var retailCards: ArrayList<MarketplaceRetailCard?>? = null

    @SerializedName("store_locator")
    @Expose
    val storeLocator: MarketplaceStoreLocator? = null
}
