package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by date (newest first)
class SortOffersStartDateComparator10<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // Sorts in descending start-date order. compareValues ranks null below any value, so a
        // null start date sorts last.
        return compareValues(b.startDate, a.startDate)
    }
}
