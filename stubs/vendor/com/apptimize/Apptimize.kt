// Stand-in for the Apptimize SDK (not served by any registry): feature flags and variables answered from local values.
package com.apptimize

import java.util.concurrent.ConcurrentHashMap

/** Flag and variable values come from the Apptimize dashboard, which has no stand-in: a test sets them in [values]. */
object Apptimize {
    /** Values by flag or variable name; an absent name answers its default (flags: off). */
    val values: MutableMap<String, Any> = ConcurrentHashMap()

    @Volatile
    var pilotTargetingId: String? = null
        private set

    @JvmStatic
    fun isFeatureFlagOn(name: String): Boolean = values[name] as? Boolean ?: false

    @JvmStatic
    fun setPilotTargetingId(id: String) {
        pilotTargetingId = id
    }
}
