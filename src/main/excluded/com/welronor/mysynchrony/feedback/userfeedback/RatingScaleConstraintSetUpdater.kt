/*
 * Each call wraps a fresh clone of the scope's container object in a RawConstraintSet, then either
 * stores it in the start and end states or sends it to the channel, depending on whether both
 * states are already filled.
 */
package com.welronor.mysynchrony.feedback.userfeedback

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class RatingScaleConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
): () -> Unit {
    override fun invoke() {
        // The set wraps a clone, not the live container object that the layout scope keeps using.
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // Until both states hold a set, seed them; afterwards hand new sets to the channel.
        if (start.value != null && end.value != null) {
            channel.trySend(constraintSet)
            return
        }
        start.value = constraintSet
        // Both states get the same instance, so one non-null state alone is not enough: both are
        // reseeded until each holds a set.
        end.value = start.value
    }
}
