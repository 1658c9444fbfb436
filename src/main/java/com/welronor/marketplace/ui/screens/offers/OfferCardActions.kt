/*
 * Provides two callback objects for offer cards. One clears the view model's notification, and the
 * other always reports the offer it was built with.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

internal class DismissNotificationAction(
    private val viewModel: OffersViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissNotification()
    }
}

// Ignores the passed offer and forwards the captured one
internal class CapturedOfferAction(
    private val onClick: (Offer) -> Unit,
    private val offer: Offer
) : (Offer) -> Unit {
    override fun invoke(it: Offer) {
        onClick(offer)
    }
}
