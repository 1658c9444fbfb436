/*
 * Captures the constraint set currently held by the ConstraintLayout scope and passes it on. When
 * either state is still null, the snapshot is written to both of them. Once both states hold a
 * value, each new snapshot is offered to the channel instead.
 */
package com.welronor.marketplace.ui.screens.seasonal

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class SeasonalOfferCardLayoutSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val cachedSet: MutableState<RawConstraintSet?>,
    private val lastSet: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val constraintSet = scope.containerObject
        // A clone is wrapped, not the scope's own container object.
        val rcs = RawConstraintSet(constraintSet.clone())
        // The first set is stored directly; later sets go through the channel.
        if (cachedSet.value != null && lastSet.value != null) {
            channel.trySend(rcs)
        } else {
            cachedSet.value = rcs
            lastSet.value = cachedSet.value
        }
    }
}
