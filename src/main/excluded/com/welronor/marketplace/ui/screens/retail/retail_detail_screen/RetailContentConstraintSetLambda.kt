/*
 * Publishes the layout's constraints after composition by wrapping a clone taken from the scope in
 * a new RawConstraintSet. While either the portrait or landscape state is null, both states are
 * set to that same set. Once both are filled, each later set is offered to the change channel.
 */
package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class RetailContentConstraintSetLambda(
    val `$this_ConstraintLayout`: ConstraintLayoutScope,
    val `$portraitConstraintSet`: MutableState<RawConstraintSet?>,
    val `$landscapeConstraintSet`: MutableState<RawConstraintSet?>,
    val `$constraintSetChangeChannel`: Channel<RawConstraintSet>
): Function0<Unit> {

    override fun invoke(
    ) {
        val clone = RawConstraintSet(`$this_ConstraintLayout`.c().clone())
        // Once both sets are known, later changes go through the channel
        if (`$portraitConstraintSet`.value != null && `$landscapeConstraintSet`.value != null) {
            // trySend does not suspend. If the channel cannot take the set, the result is ignored
            // and that set is dropped.
            `$constraintSetChangeChannel`.trySend(clone)
        } else {
            // Both states end up holding one and the same instance.
            `$portraitConstraintSet`.value = clone
            `$landscapeConstraintSet`.value = `$portraitConstraintSet`.value
        }
    }
}
