package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by date (newest first)
class SortOffersStartDateComparator7<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // Later start dates come first, and equal start dates yield 0.
        return compareValues(b.startDate, a.startDate)
    }
}
