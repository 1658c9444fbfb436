/*
 * Constrain block that places an element 20dp below a stored reference's top and centers it
 * horizontally in the parent.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Positions this element relative to a stored reference.
 */
internal class OfferCenteredBelowReferenceTopConstraint(private val constraintLayoutRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
            scope.apply {
                top.linkTo(this@OfferCenteredBelowReferenceTopConstraint.constraintLayoutRef.top, margin = 20.dp)
                // Linking both start and end to the parent, with the default bias, centers the
                // element instead of stretching it.
                start.linkTo(scope.parent.start)
                end.linkTo(scope.parent.end)
            }
    }
}
