/*
 * Exchanges an authorization code for a SyfToken with a form-encoded POST to the OAuth token
 * endpoint. exchangeCode builds the authorization_code grant parameters from an AuthorizeRequest.
 * configureFormRequest adds the content type, a tracking id and the client-id header. The decoded
 * response is then mapped to a token whose unique-id fields come from the id_token claims.
 */
package com.welronor.onering.auth

import com.welronor.onering.brands.decodeJwtClaims
import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.Parameters
import io.ktor.http.contentType

internal object AuthorizeHandler {

    private fun configureFormRequest(
        request: AuthorizeRequest,
        builder: HttpRequestBuilder,
    ) {
        with(builder) {
            contentType(ContentType.Application.FormUrlEncoded)
            // A new tracking id is generated on every call, so each exchange carries its own id.
            trackingIdHeader(TrackingId.generateId().value)
            headers {
                setClientIdHeader(request = request)
            }
        }
    }

    private fun HeadersBuilder.setClientIdHeader(request: AuthorizeRequest) {
        append("X-SYF-Client-Id", request.clientId)
    }

    suspend fun exchangeCode(client: CreditAnonClient, request: AuthorizeRequest): SyfToken {
        val response = client.submitForm(
            url = "/v3/oauth2/token",
            formParameters = Parameters.build {
                append("client_id", request.clientId)
                append("grant_type", "authorization_code")
                append("code", request.code)
                append("redirect_uri", request.redirectUri)
                // The verifier must match the challenge sent when the code was issued, or the
                // token endpoint rejects the exchange.
                append("code_verifier", request.codeVerifier)
            },
        ) {
            configureFormRequest(request = request, builder = this)
        }
        val responseBody = response.body<SyfTokenResponseBody>()
        val token = responseBody.toSyfToken()

        // Decode the subject and identity type from the id_token JWT
        decodeJwtClaims(responseBody.idToken)?.let {
            token.uniqueId = it.get("sub")
            token.uniqueIdType = it.get("identity_type")
        }
        return token
    }
}
