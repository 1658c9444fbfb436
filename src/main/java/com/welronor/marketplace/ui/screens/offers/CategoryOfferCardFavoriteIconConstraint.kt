/*
 * Pins an element 42dp from the parent's start and 32dp below the parent's top, leaving its end
 * and bottom free.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object CategoryOfferCardFavoriteIconConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, 42.dp)
        scope.top.linkTo(scope.parent.top, 32.dp)
    }
}
