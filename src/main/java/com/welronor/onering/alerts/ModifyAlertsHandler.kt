/*
 * Sends an alert preference update as a JSON PUT through the credit-authenticated client's Ktor
 * client. The ModifyAlerts model is mapped into ModifyAlertsRequestBody, with each enrolled flag
 * nested under delivery and push. The body is then encoded to a string and sent with a freshly
 * generated tracking id header.
 */
package com.welronor.onering.alerts

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal object ModifyAlertsHandler {
    /**
     * With encodeDefaults off, any property whose value equals its declared default is left out of
     * the encoded JSON.
     */
    private val json = Json {
        encodeDefaults = false
    }

    suspend fun modifyAlerts(client: CreditAuthClient, request: ModifyAlerts) {
        // The relative path resolves against the base URL of the wrapped client, and this method
        // discards the response.
        client.client.put("v1/alerts/preferences") {
            contentType(ContentType.Application.Json)
            // A new tracking id is generated on every call, so repeated calls never share one.
            trackingIdHeader(TrackingId.generateId().value)
            // An empty attribute list is sent as null rather than as an empty map.
            setBody(
                ModifyAlertsRequestBody(
                    accountId = request.accountId.value,
                    accountIdType = request.accountIdType.value,
                    preferences = request.preferences.map { preference ->
                        ModifyAlertsRequestBody.Preference(
                            id = preference.id,
                            delivery = ModifyAlertsRequestBody.Delivery(
                                push = ModifyAlertsRequestBody.Push(
                                    enrolled = preference.enrolled
                                )
                            ),
                            attributes = if (preference.attributes.isNotEmpty()) preference
                                .attributes
                                .toAttributeValueMap()
                            else null
                        )
                    }
                )
                    .let {
                        // Encoding happens here with the local Json settings, so contentType is
                        // what marks the string body as JSON.
                        json.encodeToString(it)
                    }
            )
        }
    }
}
