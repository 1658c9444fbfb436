/*
 * Places a constrained element relative to another layout reference, using fixed top and start
 * margins.
 */
package com.welronor.marketplace.ui.accountsummary

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.Dp

internal class PartnerAdsCardPositionConstraint(
    private val reference: ConstrainedLayoutReference,
    private val topMargin: Dp,
    private val startMargin: Dp
) : (ConstrainScope) -> Unit {
    /**
     * The element's top and start are linked to the reference's top and start. For example, with a
     * topMargin of 8.dp and a startMargin of 16.dp, the element sits 8dp below and 16dp in from
     * the reference's top-left edges.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(reference.top, topMargin)
            start.linkTo(reference.start, startMargin)
        }
    }
}
