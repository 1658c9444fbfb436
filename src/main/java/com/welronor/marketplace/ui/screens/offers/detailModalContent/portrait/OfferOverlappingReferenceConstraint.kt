/*
 * Constrain block that positions an element from a single stored reference: its start sits 13dp in
 * from that reference's start, and its top is linked to the reference's top with a -10dp margin.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * The this@OfferOverlappingReferenceConstraint qualifier selects the stored layout reference.
 */
internal class OfferOverlappingReferenceConstraint(private val constraintLayoutRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
            scope.apply {
                // Both edges use the same reference, so the element moves along with it.
                start.linkTo(this@OfferOverlappingReferenceConstraint.constraintLayoutRef.start, margin = 13.dp)
                top.linkTo(this@OfferOverlappingReferenceConstraint.constraintLayoutRef.top, margin = (-10).dp)
            }
    }
}
