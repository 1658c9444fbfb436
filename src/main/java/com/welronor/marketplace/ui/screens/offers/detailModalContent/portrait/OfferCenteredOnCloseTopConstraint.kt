/*
 * Constrains an element to the close button's top, flush in full display and 16 dp lower
 * otherwise, and centres it horizontally between the parent's start and end.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Implements the function type itself, so one instance can be handed wherever a block taking a
 * ConstrainScope is expected.
 */
internal class OfferCenteredOnCloseTopConstraint(private val closeRef: ConstrainedLayoutReference, private val isFullDisplay: Boolean) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
            scope.apply {
                top.linkTo(this@OfferCenteredOnCloseTopConstraint.closeRef.top, margin = if (this@OfferCenteredOnCloseTopConstraint.isFullDisplay) 0.dp else 16.dp)
                start.linkTo(scope.parent.start)
                end.linkTo(scope.parent.end)
            }
    }
}
