/*
 * Snapshots the layout scope's constraints on each call: until both states hold a set, the
 * snapshot is stored in both, and after that snapshots go to the channel instead.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val constraintSet: MutableState<RawConstraintSet?>,
    private val previousSet: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val state = RawConstraintSet(scope.c().clone())
        if (constraintSet.value != null && previousSet.value != null) {
            // trySend never suspends and its result is ignored, so a snapshot the channel refuses
            // is dropped.
            channel.trySend(state)
        } else {
            constraintSet.value = state
            previousSet.value = constraintSet.value
        }
    }

}
