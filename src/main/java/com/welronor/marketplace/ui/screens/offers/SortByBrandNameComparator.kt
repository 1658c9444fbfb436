package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

import java.util.Locale

// Comparator for sorting offers alphabetically by brand name (case insensitive)
class SortByBrandNameComparator<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        // Case is folded with Locale.ROOT so the device language cannot change the order. Names
        // that differ only in case compare equal.
        return compareValues(
            a.brand.name.lowercase(Locale.ROOT),
            b.brand.name.lowercase(
                Locale.ROOT
            )
        )
    }
}
