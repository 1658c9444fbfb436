// Stand-in for the Tealium Kotlin SDK (not served by any registry): an event dispatch.
package com.tealium.dispatcher

class TealiumEvent(val eventName: String, val data: Map<String, Any>?) : Dispatch {
    override fun get(key: String): Any? = when (key) {
        "tealium_event" -> eventName
        else -> data?.get(key)
    }
}
