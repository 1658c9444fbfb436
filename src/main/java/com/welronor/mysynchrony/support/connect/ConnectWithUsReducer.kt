/*
 * Maps each connect-with-us click event to the command for the same platform, leaving the state as
 * it is.
 */
package com.welronor.mysynchrony.support.connect

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition

object ConnectWithUsReducer {

    /**
     * Wraps reduce in a function value so it can be handed over wherever an (Event,
     * ConnectWithUsState) -> Transition is expected.
     */
    fun reducer(): (Event, ConnectWithUsState) -> Transition = { event, state ->
        reduce(event, state)
    }

    /**
     * Returns Transition.Next with the same state object and one command, for example
     * FacebookClicked gives Next(state, GoToFacebook); any other event yields Transition.None.
     */
    private fun reduce(event: Event, state: ConnectWithUsState): Transition {
        return when {
            event is ConnectWithUsEvent.TwitterClicked ->
                Transition.Next(state, ConnectWithUsCommand.GoToTwitter)

            event is ConnectWithUsEvent.FacebookClicked ->
                Transition.Next(state, ConnectWithUsCommand.GoToFacebook)

            event is ConnectWithUsEvent.YoutubeClicked ->
                Transition.Next(state, ConnectWithUsCommand.GoToYoutube)

            event is ConnectWithUsEvent.InstagramClicked ->
                Transition.Next(state, ConnectWithUsCommand.GoToInstagram)

            event is ConnectWithUsEvent.LinkedinClicked ->
                Transition.Next(state, ConnectWithUsCommand.GoToLinkedin)

            else -> Transition.None
        }
    }
}
