/*
 * Enrolls a session in persistent login. It posts to the enrollment endpoint with client id,
 * session id and access token headers, decodes the response body, and returns its persistent login
 * id.
 */
package com.welronor.onering.auth

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader

import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.http.HeadersBuilder

object PersistentLoginHandler {
    private fun applyAuthHeaders(
        client: CreditAuthClient,
        request: PersistLoginRequest,
        headers: HeadersBuilder,
    ) {
        headers.append("X-SYF-Client-Id", client.settings.clientId)
        headers.append("X-SYF-SessionId", request.sessionId)
        // The access token goes into the authorization header as-is, with no scheme prefix added
        // here.
        headers.append("authorization", client.token.accessToken)
    }

    suspend operator fun invoke(
        client: CreditAuthClient,
        request: PersistLoginRequest,
    ): String {
        val response =
            client.client.post("v1/universal-identity/persistent-login-enrollment") {
                // A fresh tracking id is generated for every enrollment call.
                trackingIdHeader(TrackingId.generateId().value)
                headers { applyAuthHeaders(client, request, this) }
            }.body<PersistentLoginResponseBody>()

        return response.persistentLoginId
    }
}
