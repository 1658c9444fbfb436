/*
 * Constrain block that puts an element's top directly on a horizontal anchor supplied by the
 * caller, with no margin, and centers the element between the parent's start and end.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class OfferCenteredOnFourthRowConstraint(private val fourthRowTop: ConstraintLayoutBaseScope.HorizontalAnchor) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
            scope.apply {
                top.linkTo(this@OfferCenteredOnFourthRowConstraint.fourthRowTop)
                start.linkTo(scope.parent.start)
                end.linkTo(scope.parent.end)
            }
    }
}
