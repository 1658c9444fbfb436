package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator for sorting offers by end date (earliest first)
class SortOffersEndDateComparator<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // Earliest end date first. If endDate is nullable, a null one ranks before every date.
        return compareValues(a.endDate, b.endDate)
    }
}
