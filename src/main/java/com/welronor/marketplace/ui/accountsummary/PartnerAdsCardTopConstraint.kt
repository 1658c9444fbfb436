/*
 * Pins a constrained element's top edge to the parent's top with no margin.
 */
package com.welronor.marketplace.ui.accountsummary

import androidx.constraintlayout.compose.ConstrainScope

internal object PartnerAdsCardTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply { top.linkTo(parent.top) }
    }
}
