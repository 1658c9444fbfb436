// Stand-in for the Tealium Kotlin SDK (not served by any registry): a trigger matching dispatches (obfuscated names).
package com.tealium.core.events

import com.tealium.dispatcher.Dispatch

interface EventTrigger {
    fun a(dispatch: Dispatch): Boolean
    fun b(): String
    fun c(dispatch: Dispatch): Boolean
}
