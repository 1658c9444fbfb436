/*
 * Constrains an element between two sibling references and across the full parent width, sizing it
 * to fill that space.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class TitleLayoutConstraint(private val aboveRef: ConstrainedLayoutReference, private val belowRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(aboveRef.bottom)
        scope.bottom.linkTo(belowRef.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
        // Both sizes fill the constraints: if the upper reference ends at 100 and the lower starts
        // at 400, the height is 300.
        scope.height = Dimension.fillToConstraints
    }
}
