/*
 * Measures and places the children of a constraint layout through one Measurer2. measurer.r
 * receives the constraints, layout direction, constraint set, children, an empty placeable map and
 * layoutFlags, and the size it returns sets the layout's dimensions.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutMeasurePolicy(
    private val measureStartState: MutableState<Any?>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val layoutFlags: Int,
    private val measureEndState: MutableState<Any?>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // This read, and the read of measureEndState after r, keep no result. Reading state during
        // measure makes the layout measure again when that state changes.
        measureStartState.value
        val size = measurer.r(
            constraints.value,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            layoutFlags
        )
        measureEndState.value
        return layout(
            IntSize.g(size),
            IntSize.f(size)
        ) {
            // q gets the same map that r was given, so placement uses what measuring stored there.
            measurer.q(this, measurables, placeables)
        }
    }
}
