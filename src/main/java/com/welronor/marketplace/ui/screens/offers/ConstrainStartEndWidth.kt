/*
 * Links an element's start to the parent's start and its end to the reference's start; with
 * fillToConstraints the width fills that gap and ends where the reference begins.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainStartEndWidth(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(
            scope.parent.start
        )
        scope.end.linkTo(
            reference.start
        )
        scope.width = Dimension.fillToConstraints
    }
}
