/*
 * Constrain block that anchors an element's end to the stored reference's end, inset 18dp, and its
 * top 17dp below that reference's bottom.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class OfferBelowCloseEndConstraint(private val closeRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
            scope.apply {
                // The element follows the reference horizontally, with its end edge held 18dp
                // inside the reference's end.
                end.linkTo(this@OfferBelowCloseEndConstraint.closeRef.end, margin = 18.dp)
                top.linkTo(this@OfferBelowCloseEndConstraint.closeRef.bottom, margin = 17.dp)
            }
    }
}
