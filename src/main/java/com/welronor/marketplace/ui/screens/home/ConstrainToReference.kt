/*
 * Builds a ConstraintLayout constraint block that places a composable below a given reference.
 */
package com.welronor.marketplace.ui.screens.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainToReference(private val reference: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            // The top sits 48dp below the reference's bottom, and the start lines up with the
            // reference's start, inset by 16dp.
            top.linkTo(reference.bottom, 48.dp)
            start.linkTo(reference.start, 16.dp)
        }
    }
}
