/*
 * Constraint block that places a composable against the reference given to its constructor, so one
 * block can serve any reference.
 */
package com.welronor.marketplace.ui.screens.seasonal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

internal class ConstrainToReference(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The top sits 48dp below the reference's top, and the start sits 16dp in from the
        // reference's start edge.
        scope.top.linkTo(reference.top, 48.dp)
        scope.start.linkTo(reference.start, 16.dp)
    }
}
