package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by date (newest first)
class SortOffersStartDateComparator14<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // The reversed arguments put the most recent startDate first. Ties return 0.
        return compareValues(b.startDate, a.startDate)
    }
}
