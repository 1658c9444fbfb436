/*
 * Runs the placement pass by calling the measurer's performLayout as an extension on the placement
 * scope. It passes the measurables and their measured placeables.
 */
package com.welronor.marketplace.ui.screens.seasonal

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class SeasonalOfferCardMeasurePlacement(
    private val measurer: Measurer2,
    private val list: List<Measurable>,
    private val map: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placeables: Placeable.PlacementScope) {
        with(measurer) {
            placeables.performLayout(list, map)
        }
    }
}
