/*
 * Holds a Compose ConstraintLayout constraint as a function object, which is applied by invoking
 * it with an element's ConstrainScope inside a constrainAs block.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Horizontally centred in the parent, with its top 54dp below closeRef's top.
 */
internal class OfferCenteredBelowCloseTopConstraint(private val closeRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
            scope.apply {
                // The margin is measured from closeRef's top edge, not its bottom, so the gap
                // stays 54dp whatever closeRef's height.
                top.linkTo(this@OfferCenteredBelowCloseTopConstraint.closeRef.top, margin = 54.dp)
                start.linkTo(scope.parent.start)
                end.linkTo(scope.parent.end)
            }
    }
}
