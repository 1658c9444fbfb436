package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.accountsummary.addDpSpacer

internal class OffersLazyItems4(
    private val rows: List<List<Offer>>,
    private val onItemClick: (Offer) -> Unit,
    private val onRowSelected: (Offer) -> Unit,
    private val state: OffersViewModel.State,
    private val onRowAction: (Offer) -> Unit,
    private val viewModel: OffersViewModel,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Each index selects a whole row of offers, so it must lie within rows.
        val rowOffers = rows[index]

        addDpSpacer(height = 16f, modifier = Modifier)

        // Keyed on rowOffers so a different row gets a new callback; position indexes into this
        // row, not into rows.
        val onRowItemAction = remember(onRowAction, rowOffers) {
            { position: Int -> onRowAction(rowOffers[position]) }
        }
        CardRow(
            onItemClick,
            rowOffers,
            onRowSelected,
            state,
            onRowItemAction,
            viewModel,
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}
