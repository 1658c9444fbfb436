/*
 * Turns shipment data into display values: a carrier icon, a partly masked delivery address and a
 * tracking status label. Each address field goes through maskMiddle with its own visible counts.
 */
package com.welronor.onering.cardshippingstatus

import com.welronor.onering.accountservicing.ShipmentCarrier
import com.welronor.onering.accountservicing.TrackingStatus
import com.welronor.onering.cardshippingstatus.ui.CardStatusViewParameters
import com.welronor.onering.core.ui.R

/**
 * Any carrier other than USPS maps to the FedEx icon.
 */
internal fun ShipmentCarrier.carrierIconRes(): Int {
    return when (this) {
        ShipmentCarrier.USPS -> R.drawable.ic_carrier_usps
        ShipmentCarrier.FEDEX -> R.drawable.ic_carrier_fedex
        else -> R.drawable.ic_carrier_fedex
    }
}

internal fun CardStatusViewParameters.formatMaskedAddress(): String {
    // A null address or field yields null here, and orEmpty later drops that part together with
    // its separator.
    val line1 = this.deliveryAddress?.line1?.maskMiddle(3,1)?.plus("\n\n")
    val line2 = this.deliveryAddress?.line2?.maskMiddle(1,1)?.plus("\n\n")
    val city = this.deliveryAddress?.city?.maskMiddle(1,0)?.plus(",")
    val state = this.deliveryAddress?.state?.maskMiddle(1,0)?.plus("\n\n")
    val zip = this.deliveryAddress?.zipCode?.maskMiddle(0,2)

    return line1.orEmpty() + line2.orEmpty() + city.orEmpty() + state.orEmpty() + zip.orEmpty()
}

internal fun TrackingStatus.trackingStatusLabel(isChip: Boolean = false): String {
    // This when has no else branch, so every TrackingStatus value must be listed for it to
    // compile.
    return when(this) {
        TrackingStatus.CARD_ORDERED -> if (isChip) "Requested" else "Card requested"
        TrackingStatus.PREPARING_FOR_SHIPMENT -> "Shipped"
        TrackingStatus.IN_TRANSIT -> "In transit"
        TrackingStatus.OUT_FOR_DELIVERY,
        TrackingStatus.PENDING,
        TrackingStatus.FORWARDED,
        TrackingStatus.RETURNED -> "Out for Delivery"
        TrackingStatus.DELIVERED -> "Delivered"
        TrackingStatus.ERROR -> ""
    }
}

// Keeps the first visibleStart and last visibleEnd characters, replaces the rest with '*' except whitespace
internal fun String.maskMiddle(visibleStart: Int, visibleEnd: Int): String {
    // Strings no longer than the visible counts combined are returned unmasked.
    if (length <= visibleStart + visibleEnd) return this
    val start = substring(0, visibleStart)
    val end = substring(length - visibleEnd)
    // For "12345" with (0,2), start is empty, end is "45" and middle is "123", giving "***45".
    val middle = substring(start.length, length - end.length)
    return start + middle.map { if (it.isWhitespace()) it else "*" }.joinToString("") + end
}
