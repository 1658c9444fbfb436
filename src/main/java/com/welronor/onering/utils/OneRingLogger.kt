/*
 * Sends messages as debug logs tagged OneRing through the New Relic log instrumentation, only
 * while enabled is true; enabled starts false.
 */
package com.welronor.onering.utils

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
internal object OneRingLogger {
    private var enabled: Boolean = false

    fun log(message: String) {
        if (enabled) {
            LogInstrumentation.d("OneRing", message)
        }
    }
}
