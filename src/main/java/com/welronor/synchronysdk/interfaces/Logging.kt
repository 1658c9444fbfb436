/*
 * Declares a logging contract in which user flows are begun, ended or failed by name, and
 * breadcrumbs, handled exceptions and SYF errors are recorded, with a session ID exposed.
 */
package com.welronor.synchronysdk.interfaces

import com.welronor.synchronysdk.models.common.BaseSyfResponse

interface Logging {
    fun beginUserFlow(name: String)
    fun endUserFlow(name: String)
    fun failUserFlow(name: String)
    fun leaveBreadcrumb(text: String)
    fun logHandledException(t: Throwable)
    fun leaveSuccessBreadcrumb(userFlow: String, transID: String)
    fun logSyfError(response: BaseSyfResponse, userFlow: String, requestMethod: String, url: String)
    val sessionId: String
}
