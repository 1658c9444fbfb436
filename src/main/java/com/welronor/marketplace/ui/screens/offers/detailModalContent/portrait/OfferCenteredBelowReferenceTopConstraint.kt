package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Positions this element relative to a stored reference, whose name matches the invoke parameter
 * and so needs the class qualifier.
 */
internal class OfferCenteredBelowReferenceTopConstraint(private val constraintLayoutRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraintLayoutRef: ConstrainScope) {
            constraintLayoutRef.apply {
                top.linkTo(this@OfferCenteredBelowReferenceTopConstraint.constraintLayoutRef.top, margin = 20.dp)
                // Linking both start and end to the parent centres this element horizontally.
                start.linkTo(constraintLayoutRef.parent.start)
                end.linkTo(constraintLayoutRef.parent.end)
            }
    }
}
