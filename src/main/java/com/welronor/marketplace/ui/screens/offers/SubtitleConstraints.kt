/*
 * A constraint block that starts a composable 16 dp past the start edge of the given reference. It
 * links no vertical edge, so vertical placement is left to other constraints.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class SubtitleConstraints(private val reference: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(reference.start, margin = 16.dp)
        }
    }
}
