/*
 * A constraint block that places a composable relative to a reference: its start sits 12 dp past
 * the reference's start, and its bottom sits 15 dp above the reference's bottom.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TitleConstraints(private val reference: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(reference.start, margin = 12.dp)
            bottom.linkTo(reference.bottom, margin = 15.dp)
        }
    }
}
