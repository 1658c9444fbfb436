/*
 * Stateless constraint block, one shared object, that only links an element's top to the parent's
 * top.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopAnchor : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(
            scope.parent.top
        )
    }
}
