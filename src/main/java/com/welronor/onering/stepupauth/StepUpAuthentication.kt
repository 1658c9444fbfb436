/*
 * Public entry point that passes every argument unchanged to the internal URL builder.
 */
package com.welronor.onering.stepupauth

import com.welronor.onering.brands.EnvironmentType

object StepUpAuthentication {
    fun buildAuthorizationUrl(appId: String, env: EnvironmentType, redirectUrl: String, codeVerifier: String, scope: String?): String {
        // Fully qualified so the call reaches the top-level function rather than recursing into
        // this member.
        return com.welronor.onering.stepupauth.buildAuthorizationUrl(appId, env, redirectUrl, codeVerifier, scope)
    }
}
