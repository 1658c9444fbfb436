/*
 * Groups offers with their disclaimer and campaign; totalOfferCount defaults to zero regardless of
 * the list size.
 */
package com.welronor.marketplace.marketplace

data class Offers(
    val offers: List<Offer>,
    val offerDisclaimer: OfferDisclaimer,
    val totalOfferCount: Int = 0,
    val campaign: Campaign,
)
