/*
 * Performs a PKCE-style login. authenticate makes a random code verifier and posts its SHA-256
 * challenge together with the credentials, device blackbox and client ID header. It then reads the
 * session ID header and the response code into an AuthenticateResult. Only the challenge is sent;
 * the verifier itself goes back to the caller in that result. On an Unauthorized response, the
 * body's first business error code is mapped to an AuthenticateError and rethrown by name;
 * anything unrecognised rethrows the original error. The lenient Json instance is built lazily and
 * is used only on that error path.
 */
package com.welronor.onering.auth

import android.content.Context
import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import kotlin.random.asKotlinRandom

/**
 * Logs the user in and passes information on for creating the user's account.
 */
object AuthenticateHandler {

    /**
     * Kept as a separate Lazy so the Json is built only when an Unauthorized body first needs
     * parsing.
     */
    private val jsonLazy = lazy { createJson() }

    private val json: Json by jsonLazy

    /**
     * Authenticates a [username] and [password].
     *
     * @return [AuthenticateResult]
     * @throws ResponseError.Unauthorized login rejected; a known business error is passed on by its
     * [AuthenticateError] name.
     * @throws IllegalStateException the session ID header is missing.
     */
    suspend fun authenticate(
        context: Context,
        blackboxGenerator: BlackboxGenerator,
        client: CreditAnonClient,
        password: String,
        username: String,
    ): AuthenticateResult {
        // Created before the request so the same value both derives the challenge sent and is
        // returned in the result.
        val codeVerifier = generateCodeVerifier()
        return try {
            val response = client.client.request("v1/identity/authenticate") {
                contentType(ContentType.Application.Json)
                trackingIdHeader(TrackingId.generateId().value)
                headers {
                    addClientIdHeader(client, this)
                }
                setBody(
                    buildRequestBody(
                        appId = client.settings.clientId,
                        blackbox = blackboxGenerator.invoke(),
                        codeVerifier = codeVerifier,
                        password = password,
                        username = username,
                    )
                )
                method = HttpMethod.Post
            }

            // A missing header throws IllegalStateException here, before the body is read, and the
            // catch below does not intercept it.
            val sessionId: String = checkNotNull(response.headers["X-SYF-Auth-Session-Id"]) {
                "Session ID header missing"
            }
            val responseBody = response.body<AuthenticateResponseBody>()

            // Response codes other than the two handled there throw IllegalStateException, which
            // also escapes the catch.
            responseBody.toAuthenticateResult(codeVerifier, sessionId)
        } catch (e: ResponseError.Unauthorized) {
            // Each step that cannot reach a known code rethrows the original error unchanged: no
            // body, unparsable JSON, no business errors, null code, or an unmapped code.
            val httpBody = e.body ?: throw e
            val body = try {
                json.decodeFromString<UnauthorizedBody>(httpBody)
            } catch (_: SerializationException) {
                throw e
            }
            // Only the first business error counts.
            val innerError = body.businessErrors.firstOrNull() ?: throw e
            val errorCode = innerError.code ?: throw e

            val authenticateError = try {
                AuthenticateError.fromCode(errorCode)
            } catch (_: IllegalArgumentException) {
                throw e
            }

            // Keeps the original message and body, with the enum name (e.g. ONE_ATTEMPT_LEFT) as
            // the second argument.
            throw ResponseError.Unauthorized(e.message, authenticateError.name, e.body)
        }
    }

    /**
     * Generates a code verifier string for use in PKCE authentication.
     */
    private fun generateCodeVerifier(): String {
        // Picks 21 characters uniformly from the 62 letters and digits using SecureRandom. It then
        // Base64-encodes their 21 ASCII bytes without padding, giving 28 characters (7 groups of 3
        // bytes, each 4 characters).
        val source = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val length = 21
        val random = SecureRandom().asKotlinRandom()
        val possibleCodeVerifier = List(length) { source.random(random) }.joinToString(separator = "")
        return Base64.getEncoder().withoutPadding()
            .encodeToString(possibleCodeVerifier.toByteArray())
    }

    /**
     * Builds the request body from [blackbox], [codeVerifier], [username], and [password].
     */
    private fun buildRequestBody(
        appId: String,
        blackbox: String,
        codeVerifier: String,
        password: String,
        username: String,
    ): AuthenticateRequestBody {
        // "S256" declares that the challenge is a SHA-256 hash of the verifier. state is 32 fresh
        // random bytes in padded standard Base64, which is 44 characters.
        val auth = AuthenticateRequestBody.Auth(
            appId = appId,
            codeChallenge = createCodeChallenge(codeVerifier),
            codeChallengeMethod = "S256",
            redirectUri = "https://redirect.cardservices.example",
            scope = "login",
            state = Base64.getEncoder().encodeToString(SecureRandom().asKotlinRandom().nextBytes(32)),
        )
        val deviceInfo = AuthenticateRequestBody.DeviceInfo(blackbox)
        val userInfo = AuthenticateRequestBody.UserInfo(password = password, username = username)

        return AuthenticateRequestBody(
            auth = auth,
            deviceInfo = deviceInfo,
            flowId = "login",
            userInfo = userInfo,
        )
    }

    /**
     * Creates a code challenge string for use in PKCE authentication.
     */
    private fun createCodeChallenge(source: String): String {
        // The 32-byte digest of the verifier's UTF-8 bytes, encoded URL-safe without padding,
        // gives 43 characters (10 full 3-byte groups as 40 characters, plus 2 bytes as 3).
        val digest = MessageDigest.getInstance("SHA-256")

        return digest.digest(source.toByteArray())
            .let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }
    }

    /**
     * Sends the same configured client ID that the body carries as appId.
     */
    private fun addClientIdHeader(client: CreditAnonClient, headersBuilder: HeadersBuilder) {
        headersBuilder.append("X-SYF-Client-Id", client.settings.clientId)
    }

    private fun createJson() = Json {
        configureJson(this)
    }

    /**
     * Without this, an error body with extra fields would fail decoding, and authenticate would
     * rethrow the raw error.
     */
    private fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}

/**
 * Accepts only the two codes below; any other code throws IllegalStateException with no message.
 */
fun AuthenticateResponseBody.toAuthenticateResult(
    codeVerifier: String,
    sessionId: String,
): AuthenticateResult {
    val state = when (this.code) {
        "authenticate.login.success" -> AuthenticateResult.State.LOGIN_SUCCESS
        "authenticate.mfa-required" -> AuthenticateResult.State.MFA_REQUIRED
        else -> throw IllegalStateException()
    }
    return AuthenticateResult(
        codeVerifier = codeVerifier,
        sessionId = sessionId,
        state = state,
    )
}
