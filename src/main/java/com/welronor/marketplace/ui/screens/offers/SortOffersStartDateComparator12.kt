package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by date (newest first)
class SortOffersStartDateComparator12<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // Later start dates sort ahead, and identical start dates compare as equal.
        return compareValues(b.startDate, a.startDate)
    }
}
