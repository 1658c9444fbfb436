/*
 * Sends a GET to the authorize path with a client id header and an id token hint header, then maps
 * the reply into a ReauthorizeResponse. The request goes through a derived copy of the anonymous
 * client's HttpClient, built once per base client and reused until a different base is passed.
 */
package com.welronor.onering.auth

import com.welronor.onering.core.networking.credit.CreditAnonClient
import io.ktor.client.HttpClient
import io.ktor.client.request.headers
import io.ktor.client.request.prepareGet
import io.ktor.http.HeadersBuilder

internal object ReauthorizeHandler {

    /**
     * Holds the last base client and its copy; volatile so the pair is visible across threads.
     */
    @Volatile
    private var configuredClient: Pair<HttpClient, HttpClient>? = null

    // the 303 is the answer read below: neither followed nor thrown as a failed status
    private fun noRedirectClient(base: HttpClient): HttpClient =
        configuredClient?.takeIf { it.first === base }?.second
            ?: base.config { followRedirects = false; expectSuccess = false }
                .also { configuredClient = base to it }

    private fun applyHeaders(client: CreditAnonClient, request: ReauthorizeRequest, headers: HeadersBuilder) {
        headers.apply {
            append("X-SYF-Client-Id", client.settings.clientId)
            append("id_token_hint", request.idTokenHint)
        }
    }

    suspend operator fun invoke(client: CreditAnonClient, reauthorizeRequest: ReauthorizeRequest): ReauthorizeResponse {
        return noRedirectClient(client.client)
            .prepareGet("v3/oauth2/authorize") {
                headers { applyHeaders(client, reauthorizeRequest, this) }
            }
            .execute()
            .toReauthorizeResponse()
    }
}
