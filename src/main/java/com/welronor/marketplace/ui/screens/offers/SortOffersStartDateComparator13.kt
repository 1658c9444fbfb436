package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by date (newest first)
class SortOffersStartDateComparator13<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // The arguments are swapped to sort in descending order. Equal start dates return 0.
        return compareValues(b.startDate, a.startDate)
    }
}
