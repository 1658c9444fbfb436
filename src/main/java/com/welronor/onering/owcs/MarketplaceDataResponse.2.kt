package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@kotlinx.serialization.Serializable
class MarketplaceDataResponse{

    private var headers: MarketplaceHeaders? = null
    private var images: MarketplaceImages? = null
    /**
     * Elements are nullable, so a JSON null inside the array decodes as a null entry rather than
     * failing.
     */
    private var productBrandNames: ArrayList<MarketplaceProductBrandName?>? = null
    private var retailCards: ArrayList<MarketplaceRetailCard?>? = null
    private val productTiles: ArrayList<MarketplaceProductTiles?>? = null
    private var joyHunt:JoyHunt? = null

    @kotlinx.serialization.Serializable
    data class JoyHunt(
        @SerialName("title")
        var title: String? = null,


        @SerialName("retail_categories") // Category id, Sub category title, Sub category icon
        var categories: ArrayList<RetailCategories?>? = null,

        @SerialName("preloaded_prompts")
        var hardcodedPrompts: ArrayList<HardcodedPrompts?>? = null
    ) {
        @Serializable
        data class HardcodedPrompts(
            @SerialName("title")
            var title: String? = null,
            @SerialName("icon")
            var icon: String? = null,
        )

        @Serializable
        data class RetailCategories(
            @SerialName("id")
            var id: String? = null,
            @SerialName("subcategories")
            var subcategories: ArrayList<RetailSubCategories?>? = null,
        )

        @Serializable
        data class RetailSubCategories(
            @SerialName("title")
            var title: String? = null,
            @SerialName("icon")
            var icon: String? = null,
        )

    }

}
