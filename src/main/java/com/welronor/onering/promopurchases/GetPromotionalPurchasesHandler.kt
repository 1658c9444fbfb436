/*
 * Sends one JSON POST for promotional purchases through the wrapped HTTP client and returns the
 * decoded reply. Each call generates a fresh tracking id that feeds both the account-id parameter
 * and the body's transaction id. The session id and token flag travel as headers. The body is
 * encoded by a lazily built Json that ignores unknown keys.
 */
package com.welronor.onering.promopurchases

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object GetPromotionalPurchasesHandler {
    /**
     * Built on first use and reused for every later encode.
     */
    private val json by lazy { createJson() }

    private fun HeadersBuilder.applyHeaders(data: GetPromotionalPurchasesData) =
        apply {
            append(
                "X-SYF-Session-Id",
                data.syfSessionId,
            )
            append(
                "is_apigee_token",
                data.isApigeeToken.toString(),
            )
        }

    private fun createJson(): Json =
        Json {
            configureJson()
        }

    private fun JsonBuilder.configureJson() =
        apply {
            ignoreUnknownKeys = true
        }

    suspend fun fetchPromotionalPurchases(
        client: CreditAuthClient,
        request: GetPromotionalPurchasesData,
    ): PromotionalPurchasesResponse =
        client.client
            .post {
                url("paysol/PromoSummary/api/rest/v1_0/getPromotionalPurchase")
                // Generated once per call, so the parameter and transId carry the same value.
                val trackingId = TrackingId.generateId()
                contentType(
                    ContentType.Application.Json,
                )
                accountIdParameter(trackingId.value)
                headers {
                    applyHeaders(
                        request,
                    )
                }
                // transId joins the tracking id, the literal ANDROID and the session id. For
                // example, id T1 and session S9 give T1ANDROIDS9.
                val body = PromotionalPurchasesRequestBody(
                    accountAlias = request.accountAlias,
                    header = PromotionalPurchasesRequestBody.Header(
                        deviceId = request.deviceId,
                        channel = request.channel,
                        transId = trackingId.value + "ANDROID" + request.syfSessionId,
                    ),
                )
                val requestBody =
                    json.encodeToString(
                        body,
                    )
                // The body is sent as an already encoded string. body() decodes the reply with the
                // client's own setup, so this Json only serves the request.
                setBody(
                    requestBody,
                )
            }.body()
}
