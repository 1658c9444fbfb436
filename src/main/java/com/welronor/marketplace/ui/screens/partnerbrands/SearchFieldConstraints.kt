package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Places the field at the top of the parent, with start and end linked to the matching parent edges.
 */
object SearchFieldConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.start.linkTo(constrainScope.parent.start)
    }

}
