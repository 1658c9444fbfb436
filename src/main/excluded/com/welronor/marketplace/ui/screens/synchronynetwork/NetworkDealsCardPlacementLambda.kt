/*
 * Placement callback that keeps the measured placeables as both a list and a map, and passes them
 * with the placement scope to measurer.q each time placement runs.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class NetworkDealsCardPlacementLambda(
    private val measurer: Measurer2,
    private val list: List<Placeable>,
    private val map: Map<Any, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.q(scope, list, map)
    }
}
