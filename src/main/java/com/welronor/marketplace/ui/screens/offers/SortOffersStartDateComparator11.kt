package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by date (newest first)
class SortOffersStartDateComparator11<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // Swapping a and b turns ascending start-date order into descending.
        return compareValues(b.startDate, a.startDate)
    }
}
