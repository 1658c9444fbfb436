/*
 * Constraint block that pins a composable's top edge to its parent's top edge, with no margin.
 */
package com.welronor.marketplace.ui.screens.seasonal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.HorizontalAnchorable

internal object CardTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
    }
}
