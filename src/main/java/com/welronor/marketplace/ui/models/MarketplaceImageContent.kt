/*
 * Holds two optional image strings decoded from JSON keys that end in an android suffix.
 */
package com.welronor.marketplace.ui.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With the default Json settings, both keys must be present because there are no defaults, though
 * each may be null.
 */
@Serializable
data class MarketplaceImageContent(
    @SerialName("limited_offer_card_image_android")
    val limitedOfferCardImage: String?,

    @SerialName("premium_title_card_image_android")
    val premiumTitleCardImage: String?
)
