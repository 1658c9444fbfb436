/*
 * Constrains a composable between two references: its top sits at least 16 dp under the first
 * item, its bottom meets the last item's top, and its start and end follow the parent.
 */
package com.welronor.mysynchrony.feedback.userfeedback

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RatingScaleBetweenConstraint(
    private val firstItem: ConstrainedLayoutReference,
    private val lastItem: ConstrainedLayoutReference,
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(firstItem.bottom, 16.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(lastItem.top)
        }
    }
}
