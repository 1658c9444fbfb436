package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by date (newest first)
class SortOffersStartDateComparator15<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // Descending by startDate because b is compared against a.
        return compareValues(b.startDate, a.startDate)
    }
}
