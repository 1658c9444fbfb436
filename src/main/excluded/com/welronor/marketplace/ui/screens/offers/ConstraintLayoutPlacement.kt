/*
 * Wraps one placement step as a function of a placement scope; each call passes that scope, the
 * measurables and their placeables to the measurer's q method.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import kotlin.jvm.internal.Lambda

class ConstraintLayoutPlacement(
    val measurer: Measurer2,
    val placeables: List<Measurable>,
    val placeableMap: Map<Measurable, Placeable>
) : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.q(placementScope, placeables, placeableMap)
    }
}
