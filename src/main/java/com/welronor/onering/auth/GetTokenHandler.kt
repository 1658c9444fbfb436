/*
 * Exchanges an authorization code and its code verifier for an access token by submitting a form
 * to the token endpoint. The client's settings supply the client id, which is sent both as a form
 * field and as a header. Each call also adds a freshly generated tracking id. Only the
 * access_token field of the reply is returned.
 */
package com.welronor.onering.auth

import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.Parameters

object GetTokenHandler {
    suspend fun exchangeAuthorizationCode(
        authorizationCode: String,
        client: CreditAnonClient,
        codeVerifier: String
    ): String {
        val formParameterValues = Parameters.build {
            append("client_id", client.settings.clientId)
            append("grant_type", "authorization_code")
            append("code", authorizationCode)
            append("redirect_uri", "https://redirect.example")
            // The verifier pairs with the code challenge used when the code was obtained, as PKCE
            // requires.
            append("code_verifier", codeVerifier)
        }
        val getTokenResponse = client.submitForm("/v3/oauth2/token", formParameterValues) {
            configureTokenRequest(client)
        }

        val tokenBody = getTokenResponse.body<GetTokenResponseBody>()
        return tokenBody.accessToken
    }

    private fun HttpRequestBuilder.configureTokenRequest(client: CreditAnonClient) {
        trackingIdHeader(TrackingId.generateId().value)
        headers {
            addClientIdHeader(client)
        }
    }

    private fun HeadersBuilder.addClientIdHeader(client: CreditAnonClient) {
        append("X-SYF-Client-Id", client.settings.clientId)
    }
}
