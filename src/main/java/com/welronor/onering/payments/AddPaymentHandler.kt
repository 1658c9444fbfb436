/*
 * Posts a new payment to the credit billing endpoint and returns the payment id from the response.
 * The request body is built from the AddPayment, with a freshly generated tracking id header and
 * the date sent as its New York calendar date. An Unprocessable response is rethrown as
 * Unprocessable, carrying a message and code chosen from the first business error code in its
 * body, or the generic ones when there is none. A single lazily built Json instance is shared
 * across calls for decoding those error bodies.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.domain.PaymentAccount
import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal object AddPaymentHandler {
    /**
     * Built on first use and reused by every call's error handling.
     */
    private val json by lazy { createJson() }

    private fun configureJson(
        builder: JsonBuilder,
    ) {
        builder.encodeDefaults = true
        // Lets error bodies carry fields the model doesn't declare without failing to decode.
        builder.ignoreUnknownKeys = true
    }

    private fun createJson(): Json {
        return Json { configureJson(this) }
    }

    /**
     * Only Unprocessable is caught; other exceptions from the call propagate unchanged.
     */
    suspend fun addPayment(client: CreditAuthClient, request: AddPayment): String? {
        try {
            val model: AddPaymentResponseBody = client.client.post(
                urlString = "/v1/credit/billing/payments",
            ) {
                this.contentType(ContentType.Application.Json)
                trackingIdHeader(TrackingId.generateId().value)
                setBody(
                    AddPaymentRequestBody(
                        accountId = request.accountId.value,
                        accountIdType = request.accountIdType.value,
                        amount = request.amount.value,
                        date = request.date.toNewYorkDate().toString(),
                        paymentMethod = AddPaymentRequestBody.PaymentMethod(
                            id = request.paymentAccountId,
                        ),
                        paymentMedium = request.paymentMedium?.name,
                    )
                )
            }.body()
            return model.paymentId
        } catch (ex: ResponseError.Unprocessable) {
            // A body that isn't valid JSON for the model throws from decoding instead of reaching
            // the generic error.
            ex.body?.also {
                val errorCode = json
                    .decodeFromString<AddPaymentUnprocessableResponseBody>(it)
                    .businessErrors
                    .firstOrNull()
                    ?.code
                if (errorCode != null) {
                    val error = AddPaymentError.fromCode(errorCode)
                    // The enum name becomes the code, e.g. "payment.scheduled.exists" gives code
                    // DUPLICATE_PAYMENT with its message.
                    throw ResponseError.Unprocessable(error.msg, code = error.name)
                }
            }
            // Reached when the body is null, has no business errors, or the first one has a null
            // code.
            throw ResponseError.Unprocessable(
                AddPaymentError.GENERIC_ERROR.msg,
                code = AddPaymentError.GENERIC_ERROR.name,
            )
        }
    }
}
