/*
 * Holds options for an offer request; every field has a default, and brand defaults to an empty
 * string rather than null, unlike industry and network.
 */
package com.welronor.marketplace.marketplace

data class GetOffersRequestSettings(
    val campaignMappingId: String = "all",
    val limitOffersCount: Int = 0,
    val offset: Int = 0,
    val useMockPath:Boolean = false,
    val offerType: List<OfferType> = emptyList(),
    val industry: OfferIndustry? = null,
    val network: OfferNetwork? = null,
    val brand: String? = ""
)
