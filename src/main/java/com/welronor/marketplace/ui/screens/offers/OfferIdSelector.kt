/*
 * Returns the offerId of each offer given.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

internal object OfferIdSelector : Function1<Offer, String> {
    override fun invoke(offer: Offer): String {
        return offer.offerId
    }
}
