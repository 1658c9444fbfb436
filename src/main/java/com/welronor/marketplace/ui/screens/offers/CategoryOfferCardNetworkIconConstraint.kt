package com.welronor.marketplace.ui.screens.offers

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the element relative to the brand reference only, not to the parent.
 */
internal class CategoryOfferCardNetworkIconConstraint(private val brand: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(brand.start, 24.dp)
        // Keeps the bottom edge 30dp above the brand's bottom edge.
        scope.bottom.linkTo(brand.bottom, 30.dp)
    }
}
