/*
 * Runs as the side effect of NetworkDealsCardConstraintLayoutContent: each call wraps a clone
 * taken from the layout scope in a RawConstraintSet and routes it to the shared states or the
 * channel.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class NetworkDealsCardConstraintSetLambda(
    private val scope: ConstraintLayoutScope,
    private val state: MutableState<RawConstraintSet?>,
    private val state1: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {

    /**
     * trySend never suspends, so invoke returns at once whether or not the channel accepted the
     * set.
     */
    override fun invoke() {
        val nextConstraintSet = RawConstraintSet(scope.c().clone())
        // The first set fills both states directly; later sets are sent through the channel.
        when {
            // If either state is null, both are reassigned together, leaving state1 holding the
            // same instance as state.
            state.value == null || state1.value == null -> {
                state.value = nextConstraintSet
                state1.value = state.value
            }

            else -> channel.trySend(nextConstraintSet)
        }
    }
}
