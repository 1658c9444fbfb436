/*
 * Holds one immutable snapshot of the card shipping screen, pairing the fetched status with its
 * tracking step, events, carrier, progress, date text and loading or error flags.
 */
package com.welronor.onering.cardshippingstatus.viewmodel

import com.welronor.onering.accountservicing.CardShippingStatus
import com.welronor.onering.accountservicing.ShipmentCarrier
import com.welronor.onering.accountservicing.TrackingStatus

/**
 * The defaults form the initial screen: loading, with no status and no error.
 */
data class CardShippingViewState(
    val cardShippingStatus: CardShippingStatus? = null,
    val progress: Float = 0f,
    val estimatedDate: String = "",
    val currentStatus: TrackingStatus = TrackingStatus.CARD_ORDERED,
    val shouldShowOutForDeliveryMessage: Boolean = false,
    val trackingEvents: List<CardShippingStatus.Cards.TrackingEvents> = emptyList(),
    val shipmentCarrier: ShipmentCarrier? = null,
    val cardLast4: String = "",
    val isLoading: Boolean = true,
    val errorState: CardShippingStatusErrorState? = null,
)
