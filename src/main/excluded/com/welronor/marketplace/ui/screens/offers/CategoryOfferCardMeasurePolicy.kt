/*
 * Measures and places the children for a Compose layout by handing them to a Measurer2 together
 * with a constraint set and flags. The layout size comes from the value that measurer.r returns.
 * The same placeables map links measurement to placement: it is passed to measurer.r and then to
 * measurer.q inside the layout block.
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

class CategoryOfferCardMeasurePolicy(
    val beforeMeasureState: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val measureFlags: Int,
    val afterMeasureState: MutableState<Unit>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The map holds entries in insertion order and is shared by both measurer calls.
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // The value is read only so that this measure pass subscribes to the state, so writing to
        // it triggers a remeasure.
        beforeMeasureState.value
        val size = measurer.r(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            measureFlags
        )
        afterMeasureState.value
        // The placement lambda runs later, during placement, and reads the map from this pass.
        return layout(
            IntSize.g(size),
            IntSize.f(size)
        ) { measurer.q(this, measurables, placeables) }
    }
}
