package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by date (newest first)
class SortOffersStartDateComparator5<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // This is a reversed compareValues, so the later startDate ranks first. Ties compare as
        // equal.
        return compareValues(b.startDate, a.startDate)
    }
}
