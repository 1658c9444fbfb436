/*
 * Maps each SupportEvent to a Transition.Next that keeps the state as it is and carries the one
 * matching SupportCommand. Any other event yields Transition.None.
 */
package com.welronor.mysynchrony.support

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition

object SupportReducer {
    /**
     * Returning a function reference lets callers plug this in wherever an (Event, SupportState)
     * -> Transition is expected.
     */
    fun reducer(): (Event, SupportState) -> Transition = ::transitionFor

    /**
     * The else branch is needed because the event is typed as the general Event.
     * VisitMySyncClicked only opens the dialog, and the web view needs the dialog's own event.
     */
    private fun transitionFor(
        event: Event,
        state: SupportState
    ): Transition =
        when (event) {
            is SupportEvent.KnowledgeCenterClicked -> { Transition.Next(
                state,
                SupportCommand.GoToKnowledgeCenterWebview
            ) }
            is SupportEvent.FeedbackClicked -> { Transition.Next(
                state,
                SupportCommand.GoToFeedbackFlow
            ) }
            is SupportEvent.ConnectClicked -> { Transition.Next(
                state,
                SupportCommand.GoToConnectScreen
            ) }
            is SupportEvent.VisitMySyncClicked -> { Transition.Next(
                state,
                SupportCommand.ShowFullSiteDialog ) }
            is SupportEvent.VisitMySyncGotItButtonClicked -> { Transition.Next(
                state,
                SupportCommand.GoToFullSiteWebview
            )}
            is SupportEvent.AccessibilityStatementClicked -> { Transition.Next(
                state,
                SupportCommand.GoToAccessibilityStatementWebview
            )}
            else -> { Transition.None }
        }
}
