/*
 * Takes a snapshot of the scope's constraints as a raw constraint set. The first call stores it in
 * both states. Later calls, once both states hold a set, send the snapshot to the channel instead.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdate(
    val scope: ConstraintLayoutScope,
    val initialSet: MutableState<RawConstraintSet?>,
    val currentSet: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val set = RawConstraintSet(scope.c().clone())
        // Once both sets are known, later changes go through the channel.
        if (initialSet.value != null && currentSet.value != null) {
            channel.m(set)
            return
        }
        // If only one of the two states is set, both are overwritten here, and current then holds
        // the same object as initial.
        initialSet.value = set
        currentSet.value = initialSet.value
    }
}
