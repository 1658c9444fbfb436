/*
 * Joins a row's offer ids with underscores, so ids a and b give a_b.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.marketplace.Offer

internal object OfferIdsJoiner : Function1<List<Offer>, String> {
    override fun invoke(row: List<Offer>): String {
        return row.joinToString("_", transform = OfferIdSelector)
    }
}
