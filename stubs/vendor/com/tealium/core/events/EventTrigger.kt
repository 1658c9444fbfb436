// Stand-in for the Tealium Kotlin SDK (not served by any registry): a trigger matching dispatches.
package com.tealium.core.events

import com.tealium.dispatcher.Dispatch

interface EventTrigger {
    fun shouldStop(dispatch: Dispatch): Boolean
    fun eventName(): String
    fun shouldStart(dispatch: Dispatch): Boolean
}
