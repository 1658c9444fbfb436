/*
 * Sends a new bank payment method to the credit billing endpoint and returns the id the server
 * gives it. The AddPaymentAccount is reshaped into a nested request body with enums sent by name,
 * and each call gets a new tracking id. On Unprocessable, the first business error code is
 * rethrown with a user-facing message.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

internal object AddPaymentAccountHandler {
    /**
     * Decoder for error bodies that skips unknown fields; it is built on first use.
     */
    private val json by lazy {
        Json {
            encodeDefaults = true
            ignoreUnknownKeys = true
        }
    }

    suspend fun addPaymentMethod(client: CreditAuthClient, request: AddPaymentAccount): String {
        return try {
            val response: AddPaymentMethodResponseBody = client.client.post("/v1/credit/billing/payments/methods") {
                contentType(ContentType.Application.Json)
                trackingIdHeader(TrackingId.generateId().value)
                setBody(AddPaymentMethodRequestBody(
                    accountId = request.accountId.value,
                    accountIdType = request.accountIdType.value,
                    paymentMedium = request.paymentMedium?.name,
                    paymentMethod = AddPaymentMethodRequestBody.PaymentMethod(
                        accountNumber = request.accountNumber,
                        routingNumber = request.routingTransitNumber,
                        type = request.accountType.name,
                        nickname = request.nickname
                    )
                ))
            }.body()

            response.paymentMethod.id
        } catch (t: ResponseError.Unprocessable) {
            // Translate the first business error code into a user-facing error
            t.body?.let { text ->
                json.decodeFromString<AddPaymentAccountUnprocessableResponseBody>(text).businessErrors.firstOrNull()?.let { error ->
                    error.code?.let { code ->
                        val converted = AddPaymentAccountError.fromResponseCode(code)
                        // This throw leaves the catch block. An unknown code makes
                        // fromResponseCode throw first, and a malformed body throws a
                        // serialization error.
                        throw ResponseError.Unprocessable(converted.msg, converted.name)
                    }
                }
            }

            // Reached when the body is null, has no business errors, or its first error has no
            // code.
            throw t
        }
    }
}
