package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by date (newest first)
class SortOffersStartDateComparator6<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // Sorts in descending start-date order because b is passed before a.
        return compareValues(b.startDate, a.startDate)
    }
}
