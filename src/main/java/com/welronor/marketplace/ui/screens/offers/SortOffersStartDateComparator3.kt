package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by date (newest first)
class SortOffersStartDateComparator3<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // Passing b before a reverses the natural order, so later start dates come first.
        return compareValues(b.startDate, a.startDate)
    }
}
