/*
 * Names a category and may tie it to an offer industry or network, each null unless given.
 */
package com.welronor.marketplace.ui.models

import com.welronor.marketplace.marketplace.OfferIndustry
import com.welronor.marketplace.marketplace.OfferNetwork

data class Category(
    val name: String,
    val industry: OfferIndustry? = null,
    val network: OfferNetwork? = null
)
