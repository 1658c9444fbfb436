/*
 * Holds the client, app id, session id, environment, redirect URL and optional scope for a step-up
 * authentication.
 */
package com.welronor.onering.webview.ui

import com.welronor.onering.brands.EnvironmentType
import com.welronor.onering.core.networking.credit.CreditAnonClient

data class StepUpAuthenticationParameters(
    val creditAnonClient: CreditAnonClient,
    val appId: String,
    val sessionId: String,
    val env: EnvironmentType,
    val redirectUrl: String,
    val scope: String?
)
