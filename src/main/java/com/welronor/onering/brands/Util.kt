/*
 * Helpers for an OAuth authorization-code flow with PKCE. decodeJwtClaims reads two claims from a
 * JWT payload, and buildAuthorizeUrl and buildReauthorizeQuery assemble the request strings. Both
 * builders hash the caller's code verifier through sha256UrlSafeBase64 and draw a new state from
 * generateRandomState, so no two calls share a state. Under PKCE the same verifier must go with
 * the later token request.
 */
package com.welronor.onering.brands

import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import kotlin.random.asKotlinRandom
import org.json.JSONObject

/**
 * Accepts URL-safe or standard Base64, padded or not. It maps '-' and '_' back to '+' and '/',
 * then appends '=' up to a multiple of four. Example: a 22-character input gets (4 - 22 % 4) % 4 =
 * 2 padding characters, and a 24-character one gets 0 because of the outer modulo.
 */
fun decodeBase64(base64: String): ByteArray {
    val base64Url = base64.replace("-", "+").replace("_", "/")
    val padding = (4 - base64Url.length % 4) % 4
    return Base64.getDecoder().decode(base64Url.padEnd(base64Url.length + padding, '='))
}

/**
 * Uses the standard alphabet, which can emit '+' and '/', and drops the trailing '='. That is why
 * login_hint below also goes through URLEncoder.
 */
fun encodeBase64(stringToEncode: String): String {
    val encoder = Base64.getEncoder().withoutPadding()
    return encoder.encodeToString(stringToEncode.toByteArray())
}

/**
 * Returns null when the token does not have exactly three dot-separated parts or its payload is
 * not a JSON object. Otherwise it returns a map with both keys, using a null value for any claim
 * that getString cannot read.
 */
fun decodeJwtClaims(jwt: String): Map<String, String?>? {
    val parts = jwt.split(".")
    if (parts.size != 3) return null

    val payload = String(decodeBase64(parts[1]))
    val json = try {
        JSONObject(payload)
    } catch (e: Exception) {
        return null
    }

    val sub = try {
        json.getString("sub")
    } catch (e: Exception) {
        null
    }

    val identityType = try {
        json.getString("identity_type")
    } catch (e: Exception) {
        null
    }

    return mapOf("sub" to sub, "identity_type" to identityType)
}

fun buildAuthorizeUrl(
    appId: String,
    env: EnvironmentType,
    redirectUri: String,
    codeVerifier: String,
    callBackUrl : String
): String {
    val codeChallenge = sha256UrlSafeBase64(codeVerifier)
    // The callback URL travels as login_hint, Base64-encoded here and URL-encoded when appended.
    val codeVal = encodeBase64(callBackUrl)
    val stateVal = encodeBase64(generateRandomState())
    val syfEnv =  Environment.SYFEnv(env)

    // All parameters except login_hint are appended as given, so appId and redirectUri must
    // already be URL-safe.
    return syfEnv.url + "/v3/oauth2/authorize?" +
            "code_challenge=" + codeChallenge +
            "&scope=read%20write" +
            "&response_type=code" +
            "&client_id=" + appId +
            "&redirect_uri=" + redirectUri +
            "&state=" + stateVal +
            "&code_challenge_method=S256" +
            "&login_hint=" + URLEncoder.encode(codeVal, "UTF-8") +
            "&ui_locales=en"
}

/**
 * Builds the S256 challenge as SHA-256 of the verifier's bytes in unpadded URL-safe Base64. A
 * 32-byte digest always gives 43 characters.
 */
private fun sha256UrlSafeBase64(source: String): String {
    val digest = MessageDigest.getInstance("SHA-256")
    val hash = digest.digest(source.toByteArray())
    return Base64.getUrlEncoder().withoutPadding().encodeToString(hash)
}

/**
 * Returns only the query string, with no base URL or '?'. Unlike buildAuthorizeUrl, it sends the
 * ID token as id_token_hint and URL-encodes only blackBox.
 */
fun buildReauthorizeQuery(
    appId: String,
    idToken: String,
    redirectUri: String,
    codeVerifier: String,
    blackBox: String
): String {
    val codeChallenge = sha256UrlSafeBase64(codeVerifier)
    return "client_id=$appId" +
            "&id_token_hint=$idToken" +
            "&response_type=code" +
            "&redirect_uri=$redirectUri" +
            "&code_challenge=$codeChallenge" +
            "&code_challenge_method=S256" +
            "&scope=read%20write" +
            "&state=${encodeBase64(generateRandomState())}" +
            "&blackbox=${URLEncoder.encode(blackBox, "UTF-8")}" +
            "&lang=en"
}


fun generateRandomState(): String {
    val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    // The state value guards the OAuth flow, so it comes from a cryptographic source
    val random = SecureRandom().asKotlinRandom()
    // 21 characters from the 62-symbol pool give about 21 × log2(62) ≈ 125 bits of randomness.
    val state = (1..21)
        .map { charPool.random(random) }
        .joinToString("")
    return state
}
