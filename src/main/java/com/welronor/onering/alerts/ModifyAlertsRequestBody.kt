/*
 * Describes the serializable body of a request that sets, for one account, whether each listed
 * preference is enrolled in push delivery, with optional string attributes per preference.
 */
package com.welronor.onering.alerts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ModifyAlertsRequestBody(
    @SerialName("cipher.accountId")
    val accountId: String,
    val accountIdType: String,
    val preferences: List<Preference>,
) {
    @Serializable
    data class Delivery(val push: Push)

    @Serializable
    data class Push(val enrolled: Boolean)

    @Serializable
    data class Preference(
        val id: String,
        val delivery: Delivery,
        val attributes: Map<String, AttributeValue>?,
    ) {
        @Serializable
        data class AttributeValue(val value: String)
    }
}
