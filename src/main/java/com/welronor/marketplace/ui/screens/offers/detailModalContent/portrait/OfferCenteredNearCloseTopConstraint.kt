/*
 * Holds a Compose ConstraintLayout constraint as a function object, which links an element to the
 * stored closeRef when invoked with that element's ConstrainScope.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Horizontally centred; top sits 32dp below closeRef's top.
 */
internal class OfferCenteredNearCloseTopConstraint(private val closeRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
            scope.apply {
                start.linkTo(scope.parent.start)
                end.linkTo(scope.parent.end)
                // Measured from closeRef's top rather than its bottom, so the 32dp offset does not
                // change with closeRef's height.
                top.linkTo(this@OfferCenteredNearCloseTopConstraint.closeRef.top, margin = 32.dp)
            }
    }
}
