/*
 * Pairs a list of offers with one disclaimer so they are passed and compared as one value.
 */
package com.welronor.mysynchrony.accountsummary

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.OfferDisclaimer

data class OffersState(
    val offers: List<Offer>,
    val offerDisclaimer: OfferDisclaimer
)
