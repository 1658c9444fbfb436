package com.welronor.marketplace.ui.screens.offers

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the element relative to the card reference only, not to the parent.
 */
internal class CategoryOfferCardNetworkIconConstraint(private val card: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(card.start, 24.dp)
        // Keeps the bottom edge 30dp above the card's bottom edge.
        scope.bottom.linkTo(card.bottom, 30.dp)
    }
}
