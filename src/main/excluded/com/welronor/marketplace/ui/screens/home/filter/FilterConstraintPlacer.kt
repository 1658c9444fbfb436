/*
 * Bridges a placement-scope callback to the constraint measurer: when Compose places the filter
 * modal's children, the measurer lays out each measurable from the shared map of measured
 * placeables.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Places the measured children of the filter modal's constraint layout.
 */
internal class FilterConstraintPlacer(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val positions: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            // The map must already hold the measured placeables when placement runs, since
            // placement only reads them.
            scope.performLayout(measurables, positions)
        }
    }
}
