/*
 * Builds an OAuth2 authorize URL for the chosen environment, with a PKCE S256 challenge and a
 * fresh random state. The challenge is the SHA-256 digest of the caller's verifier,
 * base64url-encoded without padding. The state is 21 random alphanumeric characters passed through
 * encodeBase64.
 */
package com.welronor.onering.universallogin

import com.welronor.onering.brands.Environment
import com.welronor.onering.brands.EnvironmentType
import com.welronor.onering.brands.encodeBase64
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import kotlin.random.asKotlinRandom

private fun sha256Base64(source: String): String =
    Base64.getUrlEncoder().withoutPadding().encodeToString(
        MessageDigest.getInstance("SHA-256").digest(source.toByteArray(Charsets.UTF_8)),
    )

internal fun buildAuthorizeUrl(
    appId: String,
    env: EnvironmentType,
    redirectUri: String,
    codeVerifier: String,
    prompt: String,
    idTokenHint: String?,
): String {
    val codeChallenge = sha256Base64(codeVerifier)
    val state = encodeBase64(randomState())
    // Query values are inserted as given, with no URL-encoding here; the scope is already encoded
    // as read%20write.
    return "${Environment.SYFEnv(env).url}/v3/oauth2/authorize?" +
        "code_challenge=$codeChallenge&scope=read%20write&response_type=code" +
        "&client_id=$appId&redirect_uri=$redirectUri" +
        "&state=$state&code_challenge_method=S256&ui_locales=en" +
        when {
            // A non-blank idTokenHint takes precedence, so at most one of id_token_hint or prompt
            // is appended.
            !idTokenHint.isNullOrBlank() -> "&id_token_hint=$idTokenHint"
            prompt.isNotEmpty() -> "&prompt=$prompt"
            else -> ""
        }
}

// 21 random alphanumeric characters used as the OAuth state value
private fun randomState(): String {
    val allowed = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    val random = SecureRandom().asKotlinRandom()
    return (1..21).map { allowed.random(random) }.joinToString("")
}
