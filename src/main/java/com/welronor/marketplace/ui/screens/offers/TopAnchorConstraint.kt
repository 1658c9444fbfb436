/*
 * Constraint block that pins an element's top edge to its parent's top edge and leaves all other
 * edges unconstrained.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.HorizontalAnchorable

internal object TopAnchorConstraint : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
    }
}
