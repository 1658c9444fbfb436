/*
 * Registers a device and push token for alerts by posting a signed JSON body to a registration
 * endpoint and turning the reply into an AlertRegistrationResponse. registerAlerts builds the path
 * from the request, splits the request into two serializable parts and joins them into a JSON
 * array. It signs that exact string, sends it as the body, and decodes the reply as a list.
 * mapResponse then copies the first element of that list field by field.
 */
package com.welronor.onering.alerts

import com.welronor.onering.core.networking.credit.CreditAnonClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement

object RegistrationServiceForAlertsHandler {

    /**
     * The Json instance is built on the first read of json and then reused for every later call.
     */
    private val jsonLazy = lazy {
        createJson()
    }

    private val json by jsonLazy

    private fun createJson() = Json {
        configureJson()
    }

    /**
     * With defaults encoded, null-valued fields are still written, for example a null deviceId
     * appears as "device_id": null, so every key of both parts is always sent.
     */
    private fun JsonBuilder.configureJson() {
        encodeDefaults = true
    }

    /**
     * Suspends until the POST completes and the reply is decoded; decoding or network failures
     * propagate to the caller.
     */
    suspend fun registerAlerts(
        client: CreditAnonClient,
        request: AlertRegistrationRequest
    ): AlertRegistrationResponse {
        // With clientTypeId 3, platformId 1 and serviceId 7 this gives
        // "mobile/3/1/7/mobile_account_identifier_registration"; a null id would appear as the
        // text null.
        val endpoint = String.format(
            "mobile/%s/%s/%s/mobile_account_identifier_registration",
            request.clientTypeId,
            request.platformId,
            request.serviceId
        )

        val response = client.client.post(endpoint) {
            contentType(ContentType.Application.Json)

            // Each part is encoded with its own concrete serializer, parsed back to a JsonElement
            // and passed through removeTypeKey before the two are joined.
            val body1 = AlertRegistrationRequestBody.AlertRegistrationRequestBodyFirst(
                clientTypeId = request.clientTypeId,
                deviceId = request.deviceId,
                releaseId = request.releaseId,
                platformId = request.platformId
            )
            val body2 = AlertRegistrationRequestBody.AlertRegistrationRequestBodySecond(
                pushToken = request.pushToken,
                accountTrackingId = request.accountTrackingId,
                pushTokenType = request.pushTokenType,
                guid = request.guid,
                requestType = request.requestType
            )

            // The body is a JSON array holding the two parts in a fixed order
            val jsonString = json.encodeToString<List<JsonElement>>(
                listOf(
                    json.parseToJsonElement(json.encodeToString(AlertRegistrationRequestBody.AlertRegistrationRequestBodyFirst.serializer(), body1)).removeTypeKey(),
                    json.parseToJsonElement(json.encodeToString(AlertRegistrationRequestBody.AlertRegistrationRequestBodySecond.serializer(), body2)).removeTypeKey()
                )
            )

            // Sign the serialized body
            val signature = hmacSha256Base64(jsonString, request.clientKey + "KEY_SUFFIX_PLACEHOLDER")
            // The signature covers jsonString, and that same string becomes the body, so any
            // change made to the body after signing would no longer match the header.
            headers.append("X-GPS-Signature", signature)

            setBody(jsonString)
        }.body<List<AlertRegistrationResponseBody>>()

        // Only the first list element is used; an empty list makes first() throw
        // NoSuchElementException.
        return mapResponse(response.first())
    }

    @Serializable
    sealed class AlertRegistrationRequestBody {
        @Serializable
        data class AlertRegistrationRequestBodyFirst(
            @SerialName("clienttype_id") val clientTypeId: Int? = null,
            @SerialName("device_id") val deviceId: String? = null,
            @SerialName("release_id") val releaseId: String? = null,
            @SerialName("platform_id") val platformId: Int? = null,
        ) : AlertRegistrationRequestBody()

        /**
         * The key "cipher.guid" is written literally as one flat key, not as a nested object.
         */
        @Serializable
        data class AlertRegistrationRequestBodySecond(
            @SerialName("push_token") val pushToken: String? = null,
            @SerialName("account_tracking_id") val accountTrackingId: String? = null,
            @SerialName("push_token_type") val pushTokenType: String? = null,
            @SerialName("cipher.guid") val guid: String? = null,
            @SerialName("request_type") val requestType: String? = null
        ) : AlertRegistrationRequestBody()
    }

    /**
     * message and state have no defaults, so each reply element must contain both keys, though
     * either may be null; transaction_id may be absent.
     */
    @Serializable
    data class AlertRegistrationResponseBody(
        val message: Message?,
        val state: State?,
        @SerialName("transaction_id") val transactionId: String? = null
    ) {

        @Serializable
        data class Message(
            val id: String? = null,
            val type: String? = null,
            val action: String? = null,
            val code: String? = null,
            val message: String? = null,
            val debug: Debug? = null
        ) {
            @Serializable
            data class Debug(
                val message: Unit? = null
            )
        }

        @Serializable
        data class State(
            val message: Unit? = null
        )

    }

    /**
     * Null message, debug or state objects stay null in the result, and other values are copied
     * unchanged.
     */
    private fun mapResponse(response: AlertRegistrationResponseBody): AlertRegistrationResponse {
        return AlertRegistrationResponse(
            message = response.message?.let {
                AlertRegistrationResponse.Message(
                    id = it.id,
                    type = it.type,
                    action = it.action,
                    code = it.code,
                    message = it.message,
                    debug = it.debug?.let {
                        AlertRegistrationResponse.Message.Debug(
                            message = it.message
                        )
                    }
                )
            },
            state = response.state?.let {
                AlertRegistrationResponse.State(
                    message = it.message
                )
            },
            transactionId = response.transactionId

        )
    }

}
