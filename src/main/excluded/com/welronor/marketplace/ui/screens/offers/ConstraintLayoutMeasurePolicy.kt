/*
 * Measures a constraint layout's children by passing the constraints, layout direction, constraint
 * set, children, revision and a fresh empty placeable map to the measurer's r. It sizes the layout
 * from the result and gives ConstraintLayoutPlacement the same measurer, children and map object.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutMeasurePolicy(
    private val beforeMeasureState: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val revision: Int,
    private val afterMeasureState: MutableState<Unit>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables =
            mutableMapOf<Measurable, Placeable?>()
        // Both Unit states are only read, here and after the call. A read inside measure registers
        // the state, so a write to either one schedules this measure again.
        beforeMeasureState.value
        val size =
            measurer.r(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                revision
            )
        afterMeasureState.value
        return layout(
            size.width,
            size.height,
            placementBlock =
                ConstraintLayoutPlacement(
                    measurer,
                    measurables,
                    placeables
                )
        )
    }
}
