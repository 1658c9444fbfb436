/*
 * Holds a composable 16 dp below the parent's top, with its bottom kept 32 dp above the given
 * reference's top, and centers it horizontally between the parent's edges.
 */
package com.welronor.mysynchrony.feedback.userfeedback

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RatingScaleSecondItemConstraint(private val emptyItem: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top, 16.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(emptyItem.top, 32.dp)
        }
    }
}
