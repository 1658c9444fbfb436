/*
 * Zero-argument callback that passes its captured offer to the given click handler when invoked.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import com.welronor.marketplace.marketplace.Offer

internal class OfferClickAction(private val onOfferClick: (Offer) -> Unit, private val offer: Offer) : () -> Unit {
    override fun invoke() {
            onOfferClick(offer)
    }
}
