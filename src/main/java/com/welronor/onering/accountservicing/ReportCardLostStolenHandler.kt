/*
 * Reports a card as lost or stolen to the credit account management endpoint and returns the
 * service's reply as a CardLostStolenResponse. reportCardLostStolen copies the caller's request
 * into the serializable request body, encodes it with a Json that leaves out null fields, and
 * posts it with a new tracking id header. The JSON reply is decoded into the response body, and
 * mapToResponse copies its three nullable fields across unchanged.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

internal object ReportCardLostStolenHandler {
    /**
     * With explicitNulls off, null properties such as accountIdType are left out of the encoded
     * JSON rather than written as null.
     */
    private val json = Json { explicitNulls = false }

    @Serializable
    internal data class CardLostStolenResponseBody(
        val paymentInstrumentLast4: String? = null,
        val paymentInstrumentReferenceId: String? = null,
        val message: String? = null,
    )

    @Serializable
    internal data class CardLostStolenRequestBody(
        @SerialName("cipher.accountId")
        var accountId: String,
        val accountIdType: String? = null,
        val paymentInstrumentReferenceId: String? = null,
        val fraudulentTransactions: Boolean,
        val status: String,
    )

    suspend fun reportCardLostStolen(
        client: CreditAuthClient,
        request: CardLostStolenRequest
    ): CardLostStolenResponse {
        val response = client.client.post("/v1/credit/accounts/management/lost-stolen") {
            // A new tracking id is generated for every call.
            trackingIdHeader(TrackingId.generateId().value)
            contentType(ContentType.Application.Json)
            setBody(
                json.encodeToString(
                    CardLostStolenRequestBody(
                        accountId = request.accountId.value,
                        accountIdType = request.accountIdType?.value,
                        paymentInstrumentReferenceId = request.paymentInstrumentReferenceId,
                        fraudulentTransactions = request.fraudulentTransactions,
                        status = request.status.name
                    )
                )
            )
        }.body<CardLostStolenResponseBody>()

        return mapToResponse(response)
    }

    /**
     * Any field missing from the reply stays null here.
     */
    private fun mapToResponse(body: CardLostStolenResponseBody) = CardLostStolenResponse(
        paymentInstrumentLast4 = body.paymentInstrumentLast4,
        paymentInstrumentReferenceId = body.paymentInstrumentReferenceId,
        message = body.message
    )
}
