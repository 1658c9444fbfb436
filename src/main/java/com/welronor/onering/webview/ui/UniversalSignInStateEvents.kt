/*
 * Defines the events a sign-in flow can receive: a reset, a web identity-provider error, a
 * redirect carrying an authorization code, and an initialization with the sign-in settings.
 */
package com.welronor.onering.webview.ui

import com.welronor.onering.brands.EnvironmentType
import com.welronor.onering.core.networking.credit.CreditAnonClient

/**
 * Because the class is sealed, an exhaustive when over these events must handle every subtype, so
 * adding one forces those sites to change.
 */
sealed class UniversalSignInStateEvents {
    data object Reset : UniversalSignInStateEvents()

    data class WebIdpError(val errorData: WebViewErrorData) : UniversalSignInStateEvents()

    data class AuthRedirect(
        val code: String,
    ) : UniversalSignInStateEvents()

    /**
     * The nullable fields may be absent, and the two user flags are independent booleans, so both
     * or neither can be true.
     */
    data class Init(
        val creditAnonClient: CreditAnonClient,
        val appId: String,
        val redirectUrl: String,
        val codeVerifier: String,
        val environment: EnvironmentType,
        val isUniversalUser: Boolean,
        val isLegacyUser: Boolean,
        val biometricJWT: String?,
        val legacyToken: String?,
        val triggerReason: String?,
        val flushCookies: Boolean,
        val displayWebView: Boolean,
        val preAuthenticatedLinkOverrideURL: String?,
        val prompt: String?,
    ) : UniversalSignInStateEvents()
}
