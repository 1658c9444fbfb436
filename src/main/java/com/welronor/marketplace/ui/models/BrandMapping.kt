/*
 * Pairs a product display name with a brand name read from snake_case JSON keys; either value may
 * be null.
 */
package com.welronor.marketplace.ui.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BrandMapping(
    @SerialName("product_display_name") val productDisplayName: String?,
    @SerialName("brand_name") val brandName: String?
)
