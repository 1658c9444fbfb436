package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by date (newest first)
class SortOffersStartDateComparator8<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // Passing b first inverts the ascending order that compareValues would otherwise give.
        return compareValues(b.startDate, a.startDate)
    }
}
