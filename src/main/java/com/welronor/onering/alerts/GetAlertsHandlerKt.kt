/*
 * Turns the alerts response into domain Alert objects, reading enrolled and changeable from each
 * alert's push delivery settings and collapsing its optional attributes map into one Attribute.
 */
package com.welronor.onering.alerts

import com.welronor.onering.core.domain.Alert

internal fun AlertsResponseBody.toAlertList(): List<Alert> {
    return this.alerts.map {
        Alert(
            attribute = it.attributes?.toAttribute(),
            enrolled = it.delivery.push.enrolled,
            changeable = it.delivery.push.changeable,
            id = it.id,
        )
    }
}

fun Map<String, AlertsResponseBody.Alert.ValueAttribute>.toAttribute(): Alert.Attribute {
    // Exactly one entry is required; an empty or larger map throws IllegalStateException, and the
    // entry's key becomes the attribute name.
    check(this.size == 1)

    return this.map {
        Alert.Attribute(
            changeable = it.value.changeable,
            name = it.key,
            value = it.value.value,
        )
    }
        .single()
}
