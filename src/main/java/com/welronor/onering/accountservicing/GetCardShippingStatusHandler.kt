package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.url
import kotlinx.serialization.Serializable

object GetCardShippingStatusHandler {

    /**
     * Suspends until the body is decoded; no exception is caught here, so network or decoding
     * failures reach the caller.
     */
    suspend operator fun invoke(
        client: CreditAuthClient,
        request: GetCardShippingStatusRequest,
    ): CardShippingStatus {
        val response: CardShippingStatusResponse = client.client.get {
            applyShippingStatusRequest(request)
        }.body()
        return response.toDomain()
    }

    private fun HttpRequestBuilder.applyShippingStatusRequest(
        request: GetCardShippingStatusRequest,
    ) {
        url("/v1/credit/cards/shipping-status")
        // A fresh id is generated on every call, so two requests made through this handler never
        // carry the same tracking id.
        trackingIdHeader(TrackingId.generateId().value)
        accountIdParameter(request.accountId.value)
        // Optional query parameters are added only when non-null, so a missing type or reference
        // omits that key entirely rather than sending an empty value.
        request.accountIdType?.let { type ->
            accountIdTypeParameter(type.value)
        }
        request.paymentInstrumentReferenceId?.let { reference ->
            url.parameters.append("paymentInstrumentReferenceId", reference)
        }
    }

    /**
     * The carrier is looked up only when the reply names one; each card's status and each event's
     * status go through TrackingStatus.fromValue separately.
     */
    private fun CardShippingStatusResponse.toDomain(): CardShippingStatus {
        val cards = this.cards.map { card ->
            CardShippingStatus.Cards(
                cardLast4 = card.cardLast4,
                isCardShipped = card.isCardShipped,
                cardShipmentDate = card.cardShipmentDate,
                shipmentCarrier = card.shipmentCarrier?.let { name ->
                    ShipmentCarrier.fromName(name)
                },
                trackingStatus = TrackingStatus.fromValue(card.trackingStatus),
                estimatedDeliveryDate = card.estimatedDeliveryDate,
                trackingEvents = card.trackingEvents.map { event ->
                    CardShippingStatus.Cards.TrackingEvents(
                        trackingStatus = TrackingStatus.fromValue(event.trackingStatus),
                        eventDateTime = event.eventDateTime,
                    )
                },
            )
        }
        return CardShippingStatus(cards = cards)
    }

    /**
     * Defaults let decoding succeed when cards, optional fields or events are absent, giving an
     * empty list or null; cardLast4, trackingStatus and estimatedDeliveryDate have no default, so
     * a reply missing one of them fails to decode.
     */
    @Serializable
    data class CardShippingStatusResponse(
        val cards: List<Cards> = emptyList(),
    ) {
        @Serializable
        data class Cards(
            val cardLast4: String,
            val isCardShipped: Boolean? = null,
            val cardShipmentDate: String? = null,
            val shipmentCarrier: String? = null,
            val trackingStatus: String,
            val estimatedDeliveryDate: String,
            val trackingEvents: List<TrackingEvents> = emptyList(),
        ) {
            @Serializable
            data class TrackingEvents(
                val trackingStatus: String,
                val eventDateTime: String? = null,
            )
        }
    }
}
