/*
 * Callback with no arguments that negates a boolean state and then calls m(true) on the inline
 * constraint set DSL object.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class CategoryOfferCardToggle(
    val toggleState: MutableState<Boolean>,
    val constraintSetDsl: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Because the value is negated, two calls bring back the original value.
        toggleState.value = !toggleState.value
        constraintSetDsl.m(true)
    }
}
