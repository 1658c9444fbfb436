package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by date (newest first)
class SortOffersStartDateComparator4<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // The swapped arguments give descending order. If startDate is nullable, a null one sorts
        // last.
        return compareValues(b.startDate, a.startDate)
    }
}
