package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Horizontally centred; top sits 32dp below closeRef's top.
 */
internal class OfferCenteredNearCloseTopConstraint(private val closeRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraintLayoutRef: ConstrainScope) {
            constraintLayoutRef.apply {
                start.linkTo(constraintLayoutRef.parent.start)
                end.linkTo(constraintLayoutRef.parent.end)
                top.linkTo(this@OfferCenteredNearCloseTopConstraint.closeRef.top, margin = 32.dp)
            }
    }
}
