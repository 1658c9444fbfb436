// Stand-in for the Tealium Kotlin SDK (not served by any registry): records each tracked dispatch.
package com.tealium.core

import com.tealium.dispatcher.Dispatch

class Tealium private constructor(val name: String, val config: TealiumConfig) {

    fun track(dispatch: Dispatch) {
        synchronized(tracked) { tracked.add(dispatch) }
    }

    companion object {
        /** Every dispatch tracked by any instance, in order (read back by tests). */
        val tracked: MutableList<Dispatch> = mutableListOf()

        fun create(name: String, config: TealiumConfig): Tealium = Tealium(name, config)
    }
}
