/*
 * Describes a serializable alerts response: a list of alerts, each with an id, optional named
 * attributes and push delivery flags.
 */
package com.welronor.onering.alerts

import kotlinx.serialization.Serializable

@Serializable
data class AlertsResponseBody(
    val alerts: List<Alert>
) {
    @Serializable
    data class Alert(
        val id: String,
        val attributes: Map<String, ValueAttribute>? = null,
        val delivery: Delivery
    ) {
        @Serializable
        data class ValueAttribute(
            val changeable: Boolean,
            val value: String?
        )

        @Serializable
        data class Delivery(
            val push: Push
        ) {
            @Serializable
            data class Push(
                val changeable: Boolean,
                val enrolled: Boolean
            )
        }
    }
}
