/*
 * Sends an OTP initiation request for an auth session and turns an unprocessable rejection into a
 * domain error. The request carries a fresh tracking id plus the client and session ids as
 * headers, with the delivery method and phone number in the body. On an unprocessable error, the
 * first business error code in the body is mapped through OtpInitiateError; otherwise the original
 * error is rethrown.
 */
package com.welronor.onering.auth

import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader

import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal object InitiateOtpHandler {

    /**
     * The decoder is built on first use, which happens only when an unprocessable body needs
     * decoding.
     */
    private val json by lazy { createJson() }

    @OptIn(ExperimentalSerializationApi::class)
    private fun createJson() = Json {
        configureJson()
    }

    @OptIn(ExperimentalSerializationApi::class)
    private fun JsonBuilder.configureJson() {
        // Unknown keys in the error body are ignored, so extra server fields do not break
        // decoding.
        explicitNulls = true
        ignoreUnknownKeys = true
    }

    private fun HeadersBuilder.addHeaders(client: CreditAnonClient, otp: InitiateOtp) {
        append("X-SYF-Client-Id", client.settings.clientId)
        append("X-SYF-Auth-Session-Id", otp.sessionId)
    }

    suspend fun initiate(
        client: CreditAnonClient,
        request: InitiateOtp
    ) {
        try {
            client.client.post("v1/identity/otp-initiate") {
                header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                trackingIdHeader(TrackingId.generateId().value)
                headers {
                    addHeaders(client, request)
                }
                setBody(
                    InitOtpRequestBody(
                        deliveryMethod = request.deliveryMethod.value,
                        phoneNumber = request.phoneNumber
                    )
                )
            }
        } catch (unprocessable: ResponseError.Unprocessable) {
            // A null body yields no business error. Malformed JSON here throws a serialization
            // exception in place of the unprocessable error.
            val firstBusinessError = unprocessable.body?.let { body ->
                val unprocessableBody = json.decodeFromString<InitOtpUnprocessableResponseBody>(body)
                unprocessableBody.businessErrors.firstOrNull()
            }
            // Only a present, non-null code is mapped; an empty list or a null code rethrows the
            // original error.
            if (firstBusinessError?.code != null) {
                throw OtpInitiateError.toException(firstBusinessError.code)
            } else {
                throw unprocessable
            }
        }
    }
}
