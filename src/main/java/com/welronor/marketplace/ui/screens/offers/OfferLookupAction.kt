/*
 * Finds the passed offer in the list and forwards the stored entry.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

internal class OfferLookupAction(
    private val onClick: (Offer) -> Unit,
    private val offers: List<Offer>
) : Function1<Offer, Unit> {
    override fun invoke(offer: Offer) {
        // indexOf matches by equality and returns -1 for an absent offer, and reading index -1
        // then throws.
        onClick(offers[offers.indexOf(offer)])
    }
}
