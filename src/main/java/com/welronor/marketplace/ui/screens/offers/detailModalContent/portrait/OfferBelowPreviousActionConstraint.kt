/*
 * Constrain block that places an element 180dp below the stored action reference's bottom and pins
 * its end 24dp from the parent's end, so its horizontal position does not depend on that
 * reference.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class OfferBelowPreviousActionConstraint(private val prevActionBtn: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
            scope.apply {
                top.linkTo(this@OfferBelowPreviousActionConstraint.prevActionBtn.bottom, margin = 180.dp)
                end.linkTo(scope.parent.end, margin = 24.dp)
            }
    }
}
