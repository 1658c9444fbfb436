/*
 * Places a composable just below the rating scale reference and pins its bottom to the parent's
 * bottom, so it is centered vertically in that space and horizontally across the parent.
 */
package com.welronor.mysynchrony.feedback.userfeedback

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RatingScaleBelowAltConstraint(private val ratingScale: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(ratingScale.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
