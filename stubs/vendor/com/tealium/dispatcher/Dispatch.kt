// Stand-in for the Tealium Kotlin SDK (not served by any registry): a tracked event or view.
package com.tealium.dispatcher

interface Dispatch {
    /** The payload value under [key] (the name is the SDK's obfuscated one). */
    fun a(key: String): Any?
}
