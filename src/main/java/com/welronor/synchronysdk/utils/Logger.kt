/*
 * Implements Logging as a singleton that passes each call straight to AnalyticLogger. The
 * exceptions are success breadcrumbs, whose text is built here, and SYF errors, which go to
 * ServiceHelpers.
 */
package com.welronor.synchronysdk.utils

import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * Logging implementation that forwards user flows, breadcrumbs and errors to AnalyticLogger.
 */
object Logger : Logging {
    override fun beginUserFlow(name: String) {
        AnalyticLogger.beginUserflow(name)
    }

    override fun endUserFlow(name: String) {
        AnalyticLogger.endUserflow(name)
    }

    override fun failUserFlow(name: String) {
        AnalyticLogger.failUserflow(name)
    }

    /**
     * Read through on every access, so it always returns AnalyticLogger's current session id
     * rather than a stored copy.
     */
    override val sessionId: String get() {
        return AnalyticLogger.getSessionId()
    }

    override fun leaveBreadcrumb(text: String) {
        AnalyticLogger.leaveBreadcrumb(text)
    }

    override fun leaveSuccessBreadcrumb(userFlow: String, transID: String) {
        // For userFlow "PAY" and transID "42" this builds "PAY: Success, TransID: 42" and records
        // it through leaveBreadcrumb above.
        var breadcrumb = ""
        breadcrumb += userFlow
        breadcrumb += ": Success, TransID: "
        breadcrumb += transID
        leaveBreadcrumb(breadcrumb)
    }

    override fun logHandledException(t: Throwable) {
        AnalyticLogger.logHandledException(t)
    }

    override fun logSyfError(response: BaseSyfResponse, userFlow: String, requestMethod: String, url: String) {
        ServiceHelpers.logSyfError(response, userFlow, requestMethod, url)
    }

}
