package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by date (newest first)
class SortByStartDateNewestComparator<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // Swapped arguments sort the latest start date first.
        return compareValues(b.startDate, a.startDate)
    }
}
