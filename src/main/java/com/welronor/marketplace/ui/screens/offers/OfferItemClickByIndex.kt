package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Applies the function to the offer at the given index
class OfferItemClickByIndex(
    private val onClick: (Offer) -> Any?,
    private val offers: List<Offer>
) : Function1<Int, Any?> {
    /**
     * Index must lie within offers, else IndexOutOfBoundsException; onClick's result is returned.
     */
    override fun invoke(index: Int): Any? {
        return onClick(this@OfferItemClickByIndex.offers[index])
    }
}
