/*
 * Takes snapshots of a constraint layout scope's container and feeds them into two state holders
 * and a channel. The first call, while either state is null, fills both states with the same
 * snapshot. Later calls go to the channel instead.
 */
package com.welronor.marketplace.ui.screens.home.filter

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Seeds both constraint set states on the first call and sends later snapshots through the channel.
 */
internal class FilterConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val firstSet: MutableState<RawConstraintSet?>,
    private val secondSet: MutableState<RawConstraintSet?>,
    private val setChannel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // A fresh set is built from a clone of the container object on every call, whichever
        // branch then uses it.
        val nextSet = RawConstraintSet(scope.containerObject.clone())
        if (firstSet.value != null && secondSet.value != null) {
            // trySend does not suspend; if the channel cannot take the set right now, this
            // snapshot is dropped.
            setChannel.trySend(nextSet)
        } else {
            firstSet.value = nextSet
            // This reads back the value just written, so both states hold the same instance. If
            // only one state was null before, both are overwritten.
            secondSet.value = firstSet.value
        }
    }
}
