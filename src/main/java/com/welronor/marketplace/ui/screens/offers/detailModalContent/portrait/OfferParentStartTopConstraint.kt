/*
 * Stateless singleton constrain block that places an element at a fixed offset from the parent's
 * top-start corner, 16dp from the start and 85dp from the top.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object OfferParentStartTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
            scope.apply {
                start.linkTo(scope.parent.start, margin = 16.dp)
                top.linkTo(scope.parent.top, margin = 85.dp)
            }
    }
}
