/*
 * Holds a composable 16 dp below the parent's top and 32 dp above the given reference's top,
 * centered horizontally in the parent.
 */
package com.welronor.mysynchrony.feedback.userfeedback

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RatingScaleFirstItemConstraint(private val emptyItem: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top, 16.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // The 32 dp margin is kept between this element's bottom and emptyItem's top.
            bottom.linkTo(emptyItem.top, 32.dp)
        }
    }
}
