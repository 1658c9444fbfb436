/*
 * Inputs that the view model's onEvent handles. Init sets up the authorization page and stores the
 * code verifier. AuthRedirect carries the returned code, WebIdpError and CancelRequest end the
 * flow, and Reset clears all stored values.
 */
package com.welronor.onering.webview.ui

import com.welronor.onering.brands.EnvironmentType
import com.welronor.onering.core.networking.credit.CreditAnonClient

sealed class StepUpAuthStateEvents {
    data class Init(
        val creditAnonClient: CreditAnonClient,
        val appId: String,
        val redirectUrl: String,
        val sessionId: String,
        val codeVerifier: String,
        val environment: EnvironmentType,
        val flushCookies: Boolean,
        val displayWebView: Boolean,
        val scope: String?
    ) : StepUpAuthStateEvents()

    data class AuthRedirect(val code: String) : StepUpAuthStateEvents()
    data class WebIdpError(val errorData: WebViewErrorData?) : StepUpAuthStateEvents()
    data class CancelRequest(val message: String?) : StepUpAuthStateEvents()
    object Reset : StepUpAuthStateEvents()
}
