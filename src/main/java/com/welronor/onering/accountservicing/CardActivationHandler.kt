/*
 * Activates a card by posting a JSON body built from a CardActivationRequest, then maps the
 * decoded response body to a CardActivationResponse. The body is encoded here, before setBody,
 * with a Json that omits null properties. Each call carries a fresh tracking id, and errors from
 * the client pass through unchanged.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

public object CardActivationHandler {
    /**
     * With explicitNulls off, a null property such as income is left out instead of being sent as
     * "income": null.
     */
    private val json = Json { explicitNulls = false }

    internal suspend operator fun invoke(
        client: CreditAuthClient,
        request: CardActivationRequest,
    ): CardActivationResponse {
        return client.client
            .post {
                url("v1/credit/cards/activate")
                trackingIdHeader(TrackingId.generateId().value)
                contentType(ContentType.Application.Json)
                setBody(
                    json.encodeToString(
                        CardActivationRequestBody(
                            accountId = request.accountId.value,
                            accountIdType = request.accountIdType?.value,
                            cvv2 = request.cvv2,
                            paymentInstrumentReferenceId = request.paymentInstrumentReferenceId,
                            cardLast4 = request.cardLast4,
                            income = request.income,
                        ),
                    ),
                )
            }.body<CardActivationResponseBody>()
            .toCardActivationResponse()
    }
}

/**
 * Missing response fields get defaults: a null executed becomes false, and a null
 * productDisplayName becomes an empty string.
 */
private fun CardActivationResponseBody.toCardActivationResponse(): CardActivationResponse =
    CardActivationResponse(
        executed = executed ?: false,
        productDisplayName = productDisplayName.orEmpty(),
    )
