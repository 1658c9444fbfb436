package com.welronor.mysynchrony.feedback.userfeedback

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * A lambda that places a list of measurables within a constraint layout.
 *
 * @property measurer The measurer that performs the placement.
 * @property measurables The list of measurables to be placed.
 * @property placeableMap A map of placeables.
 */
class PostScaleRatingPlacementLambda(
    private val measurer: Measurer2,
    private val measurables: List<Any?>,
    private val placeableMap: Map<Any?, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    
    /**
     * Invokes the placement of measurables.
     *
     * @param scope The placement scope.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        // Placement is forwarded with the scope supplied at layout time. This class only carries
        // the measurer and the two collections.
        measurer.q(scope, measurables, placeableMap)
    }
}
