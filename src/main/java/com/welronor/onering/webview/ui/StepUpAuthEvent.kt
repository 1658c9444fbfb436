/*
 * One-shot outcomes sent to the UI: a login token, a cancel with an optional message, or error
 * data.
 */
package com.welronor.onering.webview.ui

import com.welronor.onering.auth.SyfToken

sealed class StepUpAuthEvent {
    data class LoginSuccess(val token: SyfToken) : StepUpAuthEvent()
    data class OnCanceled(val message: String?) : StepUpAuthEvent()
    data class Error(val errorData: WebViewErrorData?) : StepUpAuthEvent()
}
