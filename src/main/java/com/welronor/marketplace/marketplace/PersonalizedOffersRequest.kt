/*
 * Defaults send campaign CHMNOffers, channel MySynchrony and cookie consent false; null strings
 * become empty query parameters.
 */
package com.welronor.marketplace.marketplace

data class PersonalizedOffersRequest(
    val campaignMappingId: String = "CHMNOffers",
    val useMockPath: Boolean = false,
    val brand: String? = "",
    val userId: String? = "",
    val sessionId: String? = "",
    val channelName: String? = "MySynchrony",
    val cookieConsent: Boolean? = false
)
