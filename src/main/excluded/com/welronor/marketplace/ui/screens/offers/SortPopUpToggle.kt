/*
 * Flips the Boolean held in sortVisibleState and then calls m(true) on the DSL. The cast throws if
 * the state holds anything but a Boolean.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class SortPopUpToggle(
    private val sortVisibleState: MutableState<Any?>,
    private val constraintSetDsl: ConstraintSetForInlineDsl
) : () -> Unit {
    override operator fun invoke() {
        sortVisibleState.value = !(sortVisibleState.value as Boolean)
        constraintSetDsl.m(true)
    }
}
