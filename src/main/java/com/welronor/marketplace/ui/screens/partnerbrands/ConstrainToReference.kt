/*
 * Constraint block that stretches a composable across its parent's width, from the parent's top
 * down to the given reference's top edge.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainToReference(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Anchoring the bottom to the reference keeps this element entirely above it.
            bottom.linkTo(reference.top)
        }
    }
}
