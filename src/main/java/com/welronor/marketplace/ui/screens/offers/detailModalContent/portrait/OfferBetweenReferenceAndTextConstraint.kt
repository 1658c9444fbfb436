/*
 * Constrain block that ties an element's vertical edges to two different references and its start
 * to a third.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class OfferBetweenReferenceAndTextConstraint(private val constraintLayoutRef: ConstrainedLayoutReference, private val textRef: ConstrainedLayoutReference, private val descRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
            scope.apply {
                top.linkTo(this@OfferBetweenReferenceAndTextConstraint.constraintLayoutRef.top, margin = 40.dp)
                // With top and bottom both linked and no size set, the element keeps its wrapped
                // height and sits centered by the default bias between the two anchors, taken as
                // 40dp below the first reference's top and 21dp above the text reference's bottom.
                bottom.linkTo(this@OfferBetweenReferenceAndTextConstraint.textRef.bottom, margin = 21.dp)
                // No margin is given, so the element's start lines up exactly with the description
                // reference's start.
                start.linkTo(this@OfferBetweenReferenceAndTextConstraint.descRef.start)
            }
    }
}
