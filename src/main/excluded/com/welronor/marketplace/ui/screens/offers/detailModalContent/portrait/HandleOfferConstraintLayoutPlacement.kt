/*
 * Bundles a measurer with the measurables and their placeables, so placement runs as an operator
 * on a PlacementScope receiver, passing the scope and both collections to measurer.q.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class HandleOfferConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) {
    @JvmName("invoke")
    operator fun Placeable.PlacementScope.invoke() = measurer.q(this, measurables, placeableMap)
}
