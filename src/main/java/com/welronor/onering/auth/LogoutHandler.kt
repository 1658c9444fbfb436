/*
 * Logs a credit customer out with a GET to the OAuth2 logout endpoint, authorised with the
 * client's bearer access token and tagged with a fresh tracking id. A post-logout redirect URI is
 * sent as a query parameter only when the request supplies one.
 */
package com.welronor.onering.auth

import com.welronor.onering.core.networking.credit.CreditBasicAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.http.URLBuilder
import io.ktor.http.headers

internal object LogoutHandler {
    private fun HttpRequestBuilder.addBearerAuthHeader(client: CreditBasicAuthClient) {
        bearerAuth(client.token.accessToken)
    }

    private fun URLBuilder.addPostLogoutRedirect(postLogoutRedirectUri: String) {
        parameters.append("post_logout_redirect_uri", postLogoutRedirectUri)
    }

    suspend fun logout(client: CreditBasicAuthClient, request: LogoutRequest) {
        // The returned response is ignored; nothing here inspects its status.
        client.client.get("v3/oauth2/logout") {
            trackingIdHeader(TrackingId.generateId().value)
            headers {
                addBearerAuthHeader(client)
            }
            if (request.postLogoutRedirectUri != null) {
                url { addPostLogoutRedirect(request.postLogoutRedirectUri) }
            }
        }
    }
}
