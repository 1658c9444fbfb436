/*
 * Fetches one account's alert preferences through the credit client and maps the decoded body to
 * domain alerts with toAlertList. Each request sends a newly generated tracking id header along
 * with the account id and type parameters. An Unprocessable failure is replaced by a new
 * Unprocessable whose message and name come from the first business error code in its body. Any
 * other error passes through unchanged.
 */
package com.welronor.onering.alerts

import com.welronor.onering.core.domain.Alert
import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object GetAlertsHandler {

    /**
     * Built on first access only, so the Json is created once and only when an error body has to
     * be decoded.
     */
    private val jsonLazy: Lazy<Json> = lazy { createJson() }
    private val json: Json get() = jsonLazy.value

    private fun createJson(): Json {
        return Json {
            configureJson()
        }
    }

    private fun JsonBuilder.configureJson() {
        useArrayPolymorphism = true
        // Lets the error body carry fields other than the business errors without making decoding
        // fail.
        ignoreUnknownKeys = true
    }

    suspend fun CreditAuthClient.fetchAlerts(request: GetAlerts): List<Alert> {
        try {
            return client.get("/v1/experience/alert-preferences") {
                trackingIdHeader(TrackingId.generateId().value)
                accountIdParameter(request.accountId.value)
                accountIdTypeParameter(request.accountIdType.value)
            }
                .body<AlertsResponseBody>()
                .toAlertList()
        } catch (e: ResponseError.Unprocessable) {
            // Translate the first business error code into a user-facing message
            e.body
                ?.let { raw ->
                    json.decodeFromString<GetAlertsUnprocessableResponseBody>(raw)
                        .businessErrors.firstOrNull()
                        ?.code
                        ?.let {
                            val alertsErr = GetAlertsError.fromCode(it)
                            throw ResponseError.Unprocessable(alertsErr.msg, alertsErr.name)
                        }
                }
            // Reached when the body is null, has no business errors, or its first error has no
            // code; the throw from the mapped code above leaves the catch before this line.
            throw ResponseError.Unprocessable(GetAlertsError.GENERIC_ERROR.msg, GetAlertsError.GENERIC_ERROR.name)
        }
    }
}
