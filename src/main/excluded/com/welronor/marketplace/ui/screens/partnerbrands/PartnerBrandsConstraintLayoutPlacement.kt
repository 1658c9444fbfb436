/*
 * Places the ConstraintLayout's children when called by forwarding the placement scope, the stored
 * measurables and the placeables map to measurer.q.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Places the measured children of the partner brands ConstraintLayout.
 */
class PartnerBrandsConstraintLayoutPlacement(
    val measurer: Measurer2,
    val measurables: List<*>,
    val placeables: Map<*, *>,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.q(scope, measurables, placeables)
    }
}
