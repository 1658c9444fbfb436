/*
 * Forwards each log level to the matching New Relic LogInstrumentation call, passing the throwable
 * through. The debug and error overrides satisfy the Logging interface. Info, verbose and warn are
 * extra entry points that also accept null tags and messages.
 */
package com.welronor.marketplace.ui.utils

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.welronor.onering.core.logging.Logging

import java.io.Serializable

@Instrumented
object GatewayLogger : Logging, Serializable {

    override fun debug(tag: String, msg: String, t: Throwable?) {
        LogInstrumentation.d(tag, msg, t)
    }

    override fun error(tag: String, msg: String, t: Throwable?) {
        LogInstrumentation.e(tag, msg, t)
    }

    /**
     * The nullable parameters differ from the non-null ones on the Logging overrides.
     */
    fun info(tag: String?, msg: String?, t: Throwable?) {
        LogInstrumentation.i(tag, msg, t)
    }

    fun verbose(tag: String?, msg: String?, t: Throwable?) {
        LogInstrumentation.v(tag, msg, t)
    }

    fun warn(tag: String?, msg: String?, t: Throwable?) {
        LogInstrumentation.w(tag, msg, t)
    }
}
