/*
 * Constrain block that takes an element's vertical position from one stored reference, 32dp below
 * its top, and its horizontal position from a second reference, 24dp after that reference's start,
 * so the two axes follow different elements.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class OfferBelowReferenceAfterTextConstraint(private val constraintLayoutRef: ConstrainedLayoutReference, private val textRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
            scope.apply {
                top.linkTo(this@OfferBelowReferenceAfterTextConstraint.constraintLayoutRef.top, margin = 32.dp)
                start.linkTo(this@OfferBelowReferenceAfterTextConstraint.textRef.start, margin = 24.dp)
            }
    }
}
