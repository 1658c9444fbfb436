/*
 * Pins an element's top edge to its parent's top and leaves the other edges unconstrained.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.constraintlayout.compose.ConstrainScope

private object TopToParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
    }
}
