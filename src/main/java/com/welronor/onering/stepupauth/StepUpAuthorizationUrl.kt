/*
 * Builds an OAuth 2 authorization URL for the step-up environment with a PKCE S256 challenge and a
 * random state value.
 */
package com.welronor.onering.stepupauth

import com.welronor.onering.brands.Environment
import com.welronor.onering.brands.EnvironmentType
import com.welronor.onering.brands.encodeBase64
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import kotlin.random.asKotlinRandom

/**
 * SecureRandom wrapped as a Kotlin Random so collection random() draws from it.
 */
private val stateRandom = SecureRandom().asKotlinRandom()

/**
 * SHA-256 of the UTF-8 verifier, base64url-encoded without padding, as S256 expects; the 32-byte
 * digest gives 43 characters.
 */
private fun codeChallenge(source: String): String =
    MessageDigest
        .getInstance("SHA-256")
        .digest(source.toByteArray(Charsets.UTF_8))
        .let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

internal fun buildAuthorizationUrl(appId: String, env: EnvironmentType, redirectUri: String, codeVerifier: String, scope: String?): String =
    buildString {
        val environment = Environment.StepUpEnv(env)
        // A null or empty scope falls back to the default scope list.
        val scope = scope.takeIf { !it.isNullOrEmpty() } ?: "read write write:sensitive profile:read:sensitive"
        val codeChallenge = codeChallenge(codeVerifier)
        val stateBase64 = encodeBase64(randomState())

        append(environment.url)
        append("/v3/oauth2/authorize")
        // Values are URL-encoded before they are appended.
        append("?code_challenge=$codeChallenge")
        append("&response_type=code")
        append("&client_id=${URLEncoder.encode(appId, "UTF-8")}")
        append("&redirect_uri=${URLEncoder.encode(redirectUri, "UTF-8")}")
        append("&state=${URLEncoder.encode(stateBase64, "UTF-8")}")
        append("&code_challenge_method=S256")
        append("&ui_locales=en")
        append("&scope=${URLEncoder.encode(scope, "UTF-8")}")
    }

/**
 * The inclusive range 0..20 yields 21 characters, each from the 62-character alphanumeric
 * alphabet.
 */
private fun randomState(): String =
    (('a'..'z') + ('A'..'Z') + ('0'..'9'))
        .let { (0..20).map { _ -> it.random(stateRandom) }.joinToString("") }
