/*
 * Holds the inputs for UniversalSignInView, which copies each into its Init event, with env passed
 * on as environment; the optional strings default to null, so callers set only those their flow
 * needs.
 */
package com.welronor.onering.webview.ui

import com.welronor.onering.brands.EnvironmentType
import com.welronor.onering.core.networking.credit.CreditAnonClient

data class UniversalSignInViewParameters(
    val creditAnonClient: CreditAnonClient,
    val appId: String,
    val env: EnvironmentType,
    val redirectUrl: String,
    val isUniversalUser: Boolean,
    val isLegacyUser: Boolean,
    val preAuthenticatedLinkOverrideURL: String? = null,
    val biometricJWT: String? = null,
    val legacyToken: String? = null,
    val triggerReason: String? = null,
    val prompt: String? = null
)
