/*
 * Describes shipping per card: the last four digits, optional shipment details, the tracking
 * status, the estimated delivery date and a list of dated tracking events.
 */
package com.welronor.onering.accountservicing

/**
 * Defaults to an empty list, so a status with no cards is still valid.
 */
data class CardShippingStatus(
    val cards: List<Cards> = emptyList(),
) {
    data class Cards(
        val cardLast4: String,
        val isCardShipped: Boolean?,
        val cardShipmentDate: String?,
        val shipmentCarrier: ShipmentCarrier?,
        val trackingStatus: TrackingStatus,
        val estimatedDeliveryDate: String,
        val trackingEvents: List<TrackingEvents>
    ) {
        data class TrackingEvents(
            val trackingStatus: TrackingStatus,
            val eventDateTime: String?,
        )
    }
}
