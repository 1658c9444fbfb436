/*
 * Click action with no arguments that has the same effect as a Learn more tap.
 */
package com.welronor.marketplace.ui.screens.seasonal

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.ui.NavigationEvent

internal class OfferClickAction(
    private val onClick: (Offer) -> Unit,
    private val offer: Offer,
    private val onNavigate: (NavigationEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The offer is reported first, then the details screen for its offerId opens.
        onClick(offer)
        onNavigate(NavigationEvent.OfferDetailsScreen(offer.offerId))
    }
}
