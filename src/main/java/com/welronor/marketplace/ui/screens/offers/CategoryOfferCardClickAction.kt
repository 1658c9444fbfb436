/*
 * Binds one offer to a click callback, so invoking it calls onClick with that offer.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

internal class CategoryOfferCardClickAction(
    private val onClick: (Offer) -> Unit,
    private val offer: Offer,
) : () -> Unit {
    override fun invoke() {
        onClick(offer)
    }
}
