package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.ui.NavigationEvent

internal class OffersLazyItems16(
    private val offers: List<Offer>,
    private val viewModel: OffersViewModel,
    private val onOfferClick: (NavigationEvent) -> Unit,
    private val onApplyClick: (Offer) -> Unit,
    private val onFavouriteClick: (Offer) -> Unit,
    private val isHighlighted: Boolean,
) {
    /** The same item as OffersLazyItems8 (the list's later offers), composed through it. */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) = OffersLazyItems8(offers, viewModel, onOfferClick, onApplyClick, onFavouriteClick, isHighlighted)(scope, index)
}
