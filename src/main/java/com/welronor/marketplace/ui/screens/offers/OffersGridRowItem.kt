/*
 * Composes one row of an offer grid from a list that is already split into rows. An index picks
 * that row's offers, which are wrapped in a CardRow between two 16dp gaps. The callbacks, state
 * and view model are fixed at construction and passed to CardRow unchanged, so a lazy list item
 * can call the instance with each row index.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.accountsummary.addDpSpacer
import com.welronor.marketplace.ui.ui.NavigationEvent

/**
 * The length of each inner list decides how many cards CardRow gets for that row.
 */
internal class OffersGridRowItem(
    private val rows: List<List<Offer>>,
    private val onItemClick: (NavigationEvent) -> Unit,
    private val toggleFavoriteOffer: (Offer) -> Unit,
    private val state: OffersViewModel.State,
    private val setSelectedOffer: (Offer) -> Unit,
    private val viewModel: OffersViewModel,
) {
    /**
     * The invoke operator lets the instance be called like a function.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Each index selects a whole row of offers, so it must lie within rows.
        val rowOffers = rows[index]

        addDpSpacer(height = 16f, modifier = Modifier)

        // CardRow hands each of its cards' own offer to setSelectedOffer.
        CardRow(
            onItemClick,
            rowOffers,
            toggleFavoriteOffer,
            state,
            setSelectedOffer,
            viewModel,
        )

        // This trailing gap follows the cards, so the last row in the list also ends with space
        // below it.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
