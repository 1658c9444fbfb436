package com.welronor.onering.alerts

import com.welronor.onering.core.domain.Alert

/**
 * Alerts keep the response order; attributes stay null when the response has none.
 */
internal fun AlertsResponseBody.toAlertList(): List<Alert> {
    return this.alerts.map {
        Alert(
            attributes = it.attributes?.toAttribute(),
            optIn = it.delivery.sms.optIn,
            disable = it.delivery.sms.optIn,
            id = it.id,
        )
    }
}

fun Map<String, AlertsResponseBody.Alert.ValueAttribute>.toAttribute(): Alert.Attribute {
    // An empty or multi-entry map throws IllegalStateException here, so single() below always
    // finds exactly one element.
    check(this.size == 1)

    return this.map {
        Alert.Attribute(
            alertChangeable = it.value.changeable,
            alertKey = it.key,
            alertValue = it.value.value,
        )
    }
        .single()
}
