/*
 * Placement block that layout() runs in the placement phase; it hands the scope, plus the children
 * and placeable map captured from the measure pass that built it, to the measurer's q.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeables: Map<Measurable, Placeable?>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(
        placementScope: Placeable.PlacementScope
    ) {
        measurer.q(
            placementScope,
            measurables,
            placeables
        )
    }
}
