/*
 * Links a composable's top to the rating scale's bottom and its bottom to the parent's bottom,
 * with start and end tied to the parent, which centers it in both directions.
 */
package com.welronor.mysynchrony.feedback.userfeedback

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RatingScaleBelowConstraint(private val ratingScale: ConstrainedLayoutReference) :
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
