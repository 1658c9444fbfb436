/*
 * Binds one offer to a click callback, giving a no-argument action that passes that offer when
 * run.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

private class LearnMoreClick(
    private val onClick: (offer: Offer) -> Unit,
    private val offer: Offer
) : Function0<Unit> {

    override fun invoke() {
        onClick(offer)
    }
}
