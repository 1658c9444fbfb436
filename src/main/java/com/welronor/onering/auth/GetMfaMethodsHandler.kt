package com.welronor.onering.auth

import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.prepareGet
import io.ktor.http.HeadersBuilder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal object GetMfaMethodsHandler {

    /**
     * ignoreUnknownKeys lets error bodies carry extra fields without failing to decode.
     */
    private val json by lazy { Json { ignoreUnknownKeys = true } }

    private fun setAuthHeaders(
        client: CreditAnonClient,
        authSessionId: String,
        headers: HeadersBuilder
    ) {
        headers.append("X-SYF-Client-Id", client.settings.clientId)
        headers.append("X-SYF-Auth-Session-Id", authSessionId)
    }

    /**
     * Sends a GET with the settings' client id and the given session id as headers, and maps the
     * list response to MfaMethod values. A ResponseError.Unprocessable is turned into an
     * MfaMethodError exception when its body names a business error code. Otherwise the original
     * error propagates.
     */
    suspend fun fetchMfaMethods(client: CreditAnonClient, sessionId: String): List<MfaMethod> =
        try {
            client.client.prepareGet("v1/identity/mfa-methods") {
                trackingIdHeader(TrackingId.generateId().value)
                headers {
                    setAuthHeaders(
                        client = client,
                        authSessionId = sessionId,
                        headers = this
                    )
                }
            }.execute().body<List<MfaMethodResponseBody>>().toMfaMethods()
        } catch (e: ResponseError.Unprocessable) {
            // Only the first business error code is used. A null body, an empty error list or a
            // null code falls through to rethrowing e, and a body that fails to decode raises the
            // decoding exception instead.
            e.body?.let { responseBody ->
                json.decodeFromString<UnprocessableResponseBody>(responseBody).businessErrors.firstOrNull()
                    ?.code?.let {
                        throw MfaMethodError.toException(it)
                    }
            }
            throw e
        }
}
