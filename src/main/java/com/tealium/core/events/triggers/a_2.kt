package com.tealium.core.events.triggers

import com.tealium.core.events.EventTrigger
import com.tealium.dispatcher.Dispatch

/**
 * Trigger that matches dispatches by their "tealium_event" value.
 */
class a_2(private val a: String, private val b: String, private val c: String) : EventTrigger {

    /**
     * Returns false when tealium_event is absent; otherwise it matches against b, whereas shouldStart()
     * matches against a.
     */
    override fun shouldStop(dispatch: Dispatch): Boolean {
        val event = dispatch.get("tealium_event")
        return if (event != null) {
            event == b
        } else false
    }

    override fun eventName(): String {
        return c
    }

    override fun shouldStart(dispatch: Dispatch): Boolean {
        val event = dispatch.get("tealium_event")
        return if (event != null) {
            event == a
        } else false
    }
}
