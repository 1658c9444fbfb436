package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by date (newest first)
class SortOffersStartDateComparator1<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // The reversed argument order sorts newer start dates ahead of older ones.
        return compareValues(b.startDate, a.startDate)
    }
}
