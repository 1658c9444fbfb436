// Stand-in for the Tealium Kotlin SDK (not served by any registry): a screen-view dispatch.
package com.tealium.dispatcher

class TealiumView(val viewName: String, val data: Map<String, Any>?) : Dispatch {
    override fun get(key: String): Any? = when (key) {
        "tealium_event" -> viewName
        else -> data?.get(key)
    }
}
