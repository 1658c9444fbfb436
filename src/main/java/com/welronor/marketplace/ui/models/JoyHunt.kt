/*
 * Kotlinx serialization models for a JSON payload with a title, retail categories containing
 * titled subcategories with icons, and preloaded prompts; every field defaults to null, so missing
 * keys decode as null.
 */
package com.welronor.marketplace.ui.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys retail_categories and preloaded_prompts map onto the Kotlin properties categories
 * and hardcodedPrompts through SerialName.
 */
@Serializable
data class JoyHunt(
    var title: String? = null,
    @SerialName("retail_categories")
    var categories: List<RetailCategories>? = null,
    @SerialName("preloaded_prompts")
    var hardcodedPrompts: List<HardcodedPrompts>? = null
) {

    @Serializable
    data class HardcodedPrompts(
        var title: String? = null,
        var icon: String? = null
    )

    @Serializable
    data class RetailCategories(
        var id: String? = null,
        var subcategories: List<RetailSubCategories>? = null

    )

    @Serializable
    data class RetailSubCategories(
        var title: String? = null,
        var icon: String? = null
    )
}
