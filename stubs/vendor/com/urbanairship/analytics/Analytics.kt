// Stand-in for the Airship Android SDK (not served by any registry): records tracked screens and events.
package com.urbanairship.analytics

class Analytics {
    /** Every tracked screen name, in order (read back by tests). */
    val screens: MutableList<String> = mutableListOf()

    /** Every tracked event name, in order (read back by tests). */
    val events: MutableList<String> = mutableListOf()

    fun trackScreen(screen: String) {
        synchronized(screens) { screens.add(screen) }
    }

    /** Tracks an event by name. */
    fun addEvent(eventName: String) {
        synchronized(events) { events.add(eventName) }
    }
}
