package com.welronor.marketplace.ui.screens.offers

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Sets only the horizontal position, 32dp past the card's start. The vertical position is not
 * constrained here.
 */
internal class CategoryOfferCardLogoConstraint(private val card: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(card.start, 32.dp)
    }
}
