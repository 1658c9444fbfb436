package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

import java.util.Locale

// Comparator for sorting offers alphabetically by brand name (case insensitive)
class SortOffersBrandComparator2<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // Compares lowercased brand names, so "Nike" and "NIKE" compare equal and return 0.
        return compareValues(
            a.brand.name.lowercase(Locale.ROOT),
            b.brand.name.lowercase(
                Locale.ROOT
            )
        )
    }
}
