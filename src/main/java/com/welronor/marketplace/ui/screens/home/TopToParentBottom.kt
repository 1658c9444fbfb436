/*
 * A single shared constraint block that pins a composable's top to its parent's bottom edge.
 */
package com.welronor.marketplace.ui.screens.home

import androidx.constraintlayout.compose.ConstrainScope

internal object TopToParentBottom : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) { top.linkTo(parent.bottom) }
    }
}
