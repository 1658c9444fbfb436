/*
 * Binds one offer to a selection callback; invoking it ignores its argument and always passes the
 * captured offer instead.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

private class OfferSelectedAction(
    private val onOfferSelected: (Offer) -> Unit,
    private val offer: Offer,
) : (Offer) -> Unit {
    override fun invoke(it: Offer) {
        onOfferSelected(offer)
    }
}
