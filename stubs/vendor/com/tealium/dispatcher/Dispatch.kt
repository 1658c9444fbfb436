// Stand-in for the Tealium Kotlin SDK (not served by any registry): a tracked event or view.
package com.tealium.dispatcher

interface Dispatch {
    /** The payload value under [key]. */
    fun get(key: String): Any?
}
