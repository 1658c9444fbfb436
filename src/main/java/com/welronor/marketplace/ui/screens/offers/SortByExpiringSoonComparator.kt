package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

// Comparator to sort offers by end date (expiring soon first)
class SortByExpiringSoonComparator<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // Ascending by end date, so the soonest-expiring offer comes first. If endDate is
        // nullable, a null one sorts first.
        return compareValues(a.endDate, b.endDate)
    }
}
