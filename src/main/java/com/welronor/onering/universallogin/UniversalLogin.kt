/*
 * Exposes the login entry point, which forwards its arguments to buildAuthorizeUrl with
 * redirectUrl passed as redirectUri.
 */
package com.welronor.onering.universallogin

import com.welronor.onering.brands.EnvironmentType

object UniversalLogin {

    /**
     * With idTokenHint left null, the URL carries prompt instead, if prompt is non-empty.
     */
    fun buildLoginUrl(
        appId: String,
        env: EnvironmentType,
        redirectUrl: String,
        codeVerifier: String,
        prompt: String,
        idTokenHint: String? = null,
    ): String =
        buildAuthorizeUrl(
            appId = appId,
            env = env,
            redirectUri = redirectUrl,
            codeVerifier = codeVerifier,
            prompt = prompt, idTokenHint = idTokenHint,
        )


}
