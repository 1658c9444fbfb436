/*
 * Constraint block for the brand logo: it places the item's top 48 dp below the bottom of the
 * given reference and its start 16 dp after that reference's start. The card passes cardReference
 * here.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class NetworkDealsCardLogoConstraint(
    private val logoReference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(
            anchor = logoReference.bottom,
            margin = 48.dp
        )
        scope.start.linkTo(
            anchor = logoReference.start,
            margin = 16.dp
        )
    }
}
