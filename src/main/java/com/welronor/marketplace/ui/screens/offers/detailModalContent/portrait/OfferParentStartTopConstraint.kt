package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins this element 16dp in from the parent's start edge.
 */
object OfferParentStartTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraintLayoutRef: ConstrainScope) {
            constraintLayoutRef.apply {
                start.linkTo(constraintLayoutRef.parent.start, margin = 16.dp)
                top.linkTo(constraintLayoutRef.parent.top, margin = 85.dp)
            }
    }
}
