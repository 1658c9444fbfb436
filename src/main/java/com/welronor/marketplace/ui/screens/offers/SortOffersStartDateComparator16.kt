package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by date (newest first)
class SortOffersStartDateComparator16<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // b comes before a, so newer start dates precede older ones.
        return compareValues(b.startDate, a.startDate)
    }
}
