/*
 * Posts a JSON request for a pre-authenticated link and decodes the reply into
 * PreAuthenticatedLinkResponse. Each call sends a bearer Authorization header built from the
 * request's legacy token. The body holds the flow id's wire string and the trigger reason.
 */
package com.welronor.onering.auth

import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

object GetPreAuthenticatedLinkHandler {
    suspend fun fetchPreAuthenticatedLink(
        client: CreditAnonClient,
        request: GetPreAuthenticatedLinkRequest
    ): PreAuthenticatedLinkResponse {
        val httpResponse = client.client.post("v1/universal-identity/pal") {
            contentType(ContentType.Application.Json)
            // A new tracking id is generated on every call, so repeated calls never share one.
            trackingIdHeader(TrackingId.generateId().value)
            headers {
                addAuthorizationHeader(request)
            }
            // Sends flowId.value, for example "forgot-password" for FORGOT_PASSWORD, rather than
            // the enum name.
            setBody(PreAuthenticatedLinkRequestBody(request.flowId.value, request.triggerReason))
        }
        return httpResponse.body()
    }

    private fun HeadersBuilder.addAuthorizationHeader(request: GetPreAuthenticatedLinkRequest) {
        val token = request.legacyToken
        append(HttpHeaders.Authorization, "Bearer $token")
    }
}
