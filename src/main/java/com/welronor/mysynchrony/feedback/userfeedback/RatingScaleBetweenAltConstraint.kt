/*
 * Puts a composable in the vertical gap between two references, with its top 16 dp below the first
 * item's bottom and its bottom on the last item's top, centered across the parent's width.
 */
package com.welronor.mysynchrony.feedback.userfeedback

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RatingScaleBetweenAltConstraint(
    private val firstItem: ConstrainedLayoutReference,
    private val lastItem: ConstrainedLayoutReference,
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(firstItem.bottom, 16.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // With both vertical edges linked, the element is centered in the gap that remains
            // after the 16 dp margin.
            bottom.linkTo(lastItem.top)
        }
    }
}
