package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

import java.util.Locale

// Comparator for sorting offers alphabetically by brand name (case insensitive)
class SortOffersBrandComparator1<T> : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {

        // Without lowercasing, "Zeta" would precede "alpha", because uppercase code points are
        // lower. Locale.ROOT keeps casing rules fixed.
        return compareValues(
            a.brand.name.lowercase(Locale.ROOT),
            b.brand.name.lowercase(
                Locale.ROOT
            )
        )
    }
}
