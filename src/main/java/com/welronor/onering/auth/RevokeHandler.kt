/*
 * Revokes a token by posting a form to the revoke endpoint with Basic auth, then turns the decoded
 * reply into a RevokeResponse. revoke builds the headers and form fields from the RevokeRequest
 * and the client's settings, and the extension function copies the body's fields across one by
 * one.
 */
package com.welronor.onering.auth

import com.welronor.onering.brands.encodeBase64
import com.welronor.onering.core.networking.credit.CreditBasicAuthClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters

object RevokeHandler {
    suspend fun revoke(
        client: CreditBasicAuthClient,
        request: RevokeRequest
    ): RevokeResponse {
        return client
            .client
            .post("v3/oauth2/revoke") {
                headers {
                    // The trimmed id is followed by a colon with nothing after it, so the Basic
                    // credential carries an empty password.
                    val b64AuthString = encodeBase64("${client.settings.clientId.trim()}:")
                    applyHeaders(b64AuthString, this)
                }
                setBody(
                    FormDataContent(Parameters.build {
                        append("token", request.token)
                        // Sends the wire string, such as refresh_token, rather than the enum name.
                        append("token_type_hint", request.tokenTypeHint.value)
                    })
                )
            }.body<RevokeResponseBody>()
            .toRevokeResponse()
    }

    private fun applyHeaders(b64AuthString: String, headers: HeadersBuilder) {
        headers.append("Accept", "application/x-www-form-urlencoded")
        headers.append(HttpHeaders.Authorization, "Basic $b64AuthString")
    }
}

fun RevokeResponseBody.toRevokeResponse(): RevokeResponse =
    RevokeResponse(code, message, trackingId, transient)
