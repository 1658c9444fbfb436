package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by date (newest first)
class SortOffersStartDateComparator2<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // Descending start-date order, and equal dates compare as 0.
        return compareValues(b.startDate, a.startDate)
    }
}
