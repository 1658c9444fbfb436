/*
 * Callback that inverts the boolean state on each call, so readers of that state recompose, then
 * calls m on the constraint set with true.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintLayoutToggle(
    private val toggleState: MutableState<Boolean>,
    private val constraintSetDsl: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        toggleState.value = !toggleState.value
        constraintSetDsl.m(true)
    }
}
