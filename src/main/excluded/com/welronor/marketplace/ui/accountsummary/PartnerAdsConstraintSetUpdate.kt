/*
 * Turns the current constraint container of a ConstraintLayoutScope into a RawConstraintSet. The
 * first set fills both state holders directly, and later sets go through the channel.
 */
package com.welronor.marketplace.ui.accountsummary

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class PartnerAdsConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val latestSet: MutableState<RawConstraintSet?>,
    private val committedSet: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // If either holder is still null, no set has been committed yet, so both get the same new
        // set at once.
        if (latestSet.value == null || committedSet.value == null) {
            latestSet.value = set
            committedSet.value = latestSet.value
        } else {
            // trySend does not suspend, and its result is ignored, so a set the channel cannot
            // take is not kept.
            channel.trySend(set)
        }
    }
}
