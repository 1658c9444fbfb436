/*
 * Maps an offer item to its offerId string.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

internal object OfferItemKeySelector : Function1<Offer, String> {
    override fun invoke(item: Offer): String {
        return item.offerId
    }
}
