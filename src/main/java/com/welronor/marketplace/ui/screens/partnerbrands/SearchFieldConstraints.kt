package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Places the field below the parent, with start and end linked to the opposite parent edges.
 */
object SearchFieldConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.bottom)
        constrainScope.end.linkTo(constrainScope.parent.start)
        constrainScope.start.linkTo(constrainScope.parent.end)
    }

}
