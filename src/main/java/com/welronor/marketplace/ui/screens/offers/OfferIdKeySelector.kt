/*
 * Maps each offer to its offerId string, unchanged.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

internal object OfferIdKeySelector : Function1<Offer, String> {
    override fun invoke(offer: Offer): String {
        return offer.offerId
    }
}
