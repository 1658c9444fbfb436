/*
 * Returns each offer's offerId as an untyped key value.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

internal object OfferIdKey : (Offer) -> Any {
    override fun invoke(offer: Offer): Any = offer.offerId
}
