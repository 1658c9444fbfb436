/*
 * Turns result-screen events into transitions. Arguments fill in the decision and limits, the done
 * click navigates to the account summary, and every other event yields no transition.
 */
package com.welronor.mysynchrony.creditlimitincrease.result

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent

object CliResultReducer {
    fun reducer(): (Event, CliResultState) -> Transition = { event: Event, state: CliResultState -> reduce(event, state) }

    private fun reduce(event: Event, state: CliResultState): Transition {
        // A missing string key gives null from Bundle.getString, and a missing boolean key gives
        // false.
        if (event is LifecycleEvent.ArgumentsReceived) {
            return state.copy(
                decision = event.bundle.getString("CLI_DECISION"),
                oldLimit = event.bundle.getString("CLI_OLD_CREDIT_LIMIT"),
                newLimit = event.bundle.getString("CLI_NEW_CREDIT_LIMIT"),
                didAccountRefreshSucceed = event.bundle.getBoolean("CLI_MULTI_ACCT_CALL")
            ).asNext()
        }
        // The copy leaves the state unchanged while attaching the navigation command.
        if (event is CliResultEvent.DoneButtonClicked) {
            return Transition.Next(
                state.copy(),
                CliResultCommand.GoToAccountSummary
            )
        }
        return Transition.None
    }
}
