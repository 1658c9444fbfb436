package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

import java.util.Locale

// Comparator for sorting offers alphabetically by brand name (case insensitive)
class SortByAlphabetComparator<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // Lowercasing with Locale.ROOT keeps the order independent of device locale, so "apple"
        // precedes "Banana" instead of following it.
        return compareValues(
            a.brand.name.lowercase(Locale.ROOT),
            b.brand.name.lowercase(
                Locale.ROOT
            )
        )
    }
}
