/*
 * Holds a measurer, its placeables and a map, and when placement runs it passes all three, along
 * with the placement scope, to measurer.q.
 */
package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class RetailContentPlacementLambda(
    val measurer: Measurer2,
    val placeables: List<Placeable>,
    val map: Map<Any, Any>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.q(scope, placeables, map)
    }
}
