/*
 * Singleton constrain block that links only an element's top to the parent's top and leaves its
 * horizontal position unconstrained.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.constraintlayout.compose.ConstrainScope

internal object OfferParentTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
            scope.apply { top.linkTo(scope.parent.top) }
    }
}
