/*
 * Flips a boolean state on each call and sets knownDirty on the constraint set, marking its
 * constraints as changed instead of leaving them as they were.
 */
package com.welronor.marketplace.ui.screens.home

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class FeaturedDealsCardToggle(
    private val expandedState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        val expanded = !expandedState.value
        expandedState.value = expanded
        constraintSet.knownDirty = true
    }
}
