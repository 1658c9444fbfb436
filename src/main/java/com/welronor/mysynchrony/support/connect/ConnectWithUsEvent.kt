/*
 * Lists the five click events, one per social platform card, that the view component sends and the
 * reducer maps to commands.
 */
package com.welronor.mysynchrony.support.connect

import com.welronor.synchronysdk.architecture.Event

sealed class ConnectWithUsEvent : Event {
    object TwitterClicked : ConnectWithUsEvent()
    object FacebookClicked : ConnectWithUsEvent()
    object YoutubeClicked : ConnectWithUsEvent()
    object InstagramClicked : ConnectWithUsEvent()
    object LinkedinClicked : ConnectWithUsEvent()
}
