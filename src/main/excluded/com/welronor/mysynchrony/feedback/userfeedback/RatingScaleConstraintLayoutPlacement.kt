/*
 * Serves as a placement lambda: it keeps the measurer, measurables and placeables from
 * construction and passes them, with the scope it is given, to the measurer on each call.
 */
package com.welronor.mysynchrony.feedback.userfeedback

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/** Places the measured children of the rating scale layout. */
class RatingScaleConstraintLayoutPlacement(
    measurer: Measurer2,
    measurables: List<Measurable>,
    placeables: Map<Any, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    private val measurer = measurer
    private val measurables = measurables
    private val placeables = placeables
    /**
     * Each call reuses the same three references stored at construction.
     */
    override operator fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.q(placementScope, measurables, placeables)
    }
}
