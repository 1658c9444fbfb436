/*
 * Measures and places the children of a constraint layout by delegating both steps to a Measurer2.
 * The measure pass hands the measurer the constraint set and a revision, and sizes the layout to
 * the result. The placement pass then positions the placeables gathered during measurement. The
 * two state fields are read but their values are never used.
 */
package com.welronor.marketplace.ui.screens.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class FeaturedDealsCardMeasurePolicy(
    private val measureState: MutableState<*>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val revision: Int,
    private val placementState: MutableState<*>,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Insertion-ordered map that performMeasure fills and the placement block later reads, so
        // both steps share the same placeables.
        val placements = linkedMapOf<Measurable, Placeable>()
        // A read that exists only so this measure pass observes the state; a change to it runs
        // measure again.
        measureState.value
        val layoutSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placements,
                revision,
            )
        placementState.value
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { performLayout(measurables, placements) }
        }
    }
}
