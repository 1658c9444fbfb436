package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by date (newest first)
class SortByNewestComparator<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // Descending by startDate because the second offer is the left operand.
        return compareValues(b.startDate, a.startDate)
    }
}
