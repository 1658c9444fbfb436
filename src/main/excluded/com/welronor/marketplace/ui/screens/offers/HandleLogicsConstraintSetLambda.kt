/*
 * Each call snapshots the layout scope's container as a RawConstraintSet. While either state is
 * empty it stores the set in both states; otherwise it passes the set to the channel.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class HandleLogicsConstraintSetLambda(
    private val constraintLayoutScope: ConstraintLayoutScope,
    private val setState: MutableState<RawConstraintSet?>,
    private val currentState: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {

    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(constraintLayoutScope.containerObject.clone())
        // Once both states hold a set, later changes are queued instead of applied directly
        if (setState.value != null && currentState.value != null) {
            // trySend never suspends, so if the channel is full or closed this snapshot is dropped
            // and the result ignored.
            channel.trySend(rawConstraintSet)
            return
        }
        setState.value = rawConstraintSet
        currentState.value = setState.value
    }
}
