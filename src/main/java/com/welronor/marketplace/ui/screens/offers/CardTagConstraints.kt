/*
 * A stateless constraint block that pins a composable near its parent's top-start corner, 31 dp in
 * from the start and 22 dp down.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object CardTagConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start, margin = 31.dp)
            top.linkTo(parent.top, margin = 22.dp)
        }
    }
}
