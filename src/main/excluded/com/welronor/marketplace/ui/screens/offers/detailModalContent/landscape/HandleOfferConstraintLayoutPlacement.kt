/*
 * Placement lambda that, when invoked, passes its placement scope together with the stored list
 * and map to the measurer's q.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.landscape

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class HandleOfferConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val list: List<*>,
    private val map: Map<*, *>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.q(scope, list, map)
    }
}
