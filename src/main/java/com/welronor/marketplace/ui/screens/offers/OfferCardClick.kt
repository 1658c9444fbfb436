/*
 * Click handler for an offer card. It reports the offer as selected, runs the card callback, then
 * requests navigation to that offer's details by offerId, in that order.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.ui.NavigationEvent

internal class OfferCardClick(
    val onOfferSelected: Function1<Offer, Unit>,
    val offer: Offer,
    val onCardClick: Function0<Unit>,
    val onNavigate: Function1<NavigationEvent, Unit>
) : Function0<Unit> {

    override fun invoke() {
        onOfferSelected.invoke(offer)
        onCardClick.invoke()
        onNavigate.invoke(NavigationEvent.OfferDetailsScreen(offer.offerId))
    }
}
