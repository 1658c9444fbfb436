/*
 * Tap callback for the Learn more button that ignores the tap position.
 */
package com.welronor.marketplace.ui.screens.seasonal

import androidx.compose.ui.geometry.Offset
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.ui.NavigationEvent

internal class LearnMoreTapClick(
    private val onClick: (Offer) -> Unit,
    private val offer: Offer,
    private val onNavigate: (NavigationEvent) -> Unit
) : (Offset) -> Unit {
    override fun invoke(it: Offset) {
        // The offer is reported through onClick before navigation starts, then the offer's details
        // screen opens by its offerId.
        onClick(offer)
        onNavigate(NavigationEvent.OfferDetailsScreen(offer.offerId))
    }
}
