package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by date (newest first)
class SortOffersStartDateComparator9<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // Newest first, because b's startDate is the left operand and that reverses the order.
        return compareValues(b.startDate, a.startDate)
    }
}
