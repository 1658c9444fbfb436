/*
 * Compares two brands by lowercased name, so "alpha" sorts before "Zeta" and names differing only
 * in case compare equal.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import com.welronor.marketplace.marketplace.OfferMetadata

import java.util.Comparator
import java.util.Locale

import kotlin.comparisons.compareValues

// Orders brands by name, ignoring case.
class BrandNameComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // Both arguments must be OfferMetadata.Brand, or the cast throws; Locale.ROOT keeps the
        // lowercasing independent of the device locale.
        val firstName = (first as OfferMetadata.Brand).name.lowercase(Locale.ROOT)
        val secondName = (second as OfferMetadata.Brand).name.lowercase(Locale.ROOT)
        return compareValues(firstName, secondName)
    }
}
