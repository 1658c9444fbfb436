package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Applies the function to the offer at the given index
class OfferItemSelectByIndex(
    private val onClick: (Offer) -> Any?,
    private val offers: List<Offer>
) : Function1<Int, Any?> {
    /**
     * Index must lie within offers; onClick's result is returned unchanged.
     */
    override fun invoke(index: Int): Any? {
        return onClick(offers[index])
    }
}
