/*
 * Fetches provider traits from the credit service and turns the reply into locator domain objects.
 * invoke builds a GET with two query parameters, a freshly generated tracking id and three session
 * headers. It decodes the body into the nested serializable wire classes. It then passes the
 * result to mapToResponse, which copies each profession and specialty into the package's
 * Profession and Specialty types and wraps them in a ProfessionResponse.
 */
package com.welronor.onering.locator

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The object holds no state, and the invoke operator lets callers write
 * GetProviderTraitsHandler(client, request) directly.
 */
internal object GetProviderTraitsHandler {

    suspend operator fun invoke(
        client: CreditAuthClient,
        request: GetProviderTraitsRequest,
    ): ProfessionResponse =
        client.client.get("v1/carecredit/provider/traits") {
            // Each invocation generates a new tracking id, so no two calls share one.
            trackingIdHeader(TrackingId.generateId().value)
            url {
                // Ktor's parameter helper leaves a query parameter out when its value is null.
                parameter("nativeTraits", request.nativeTraits)
                parameter("payMyProviderTraits", request.payMyProviderTraits)
            }
            headers {
                append("X-SYF-Session-Id", request.syfSessionId)
                append("X-SYF-Client-Id", request.clientId)
                append("X-acf-sensor-data", request.bmpSensorData)
            }
        }.body<ProviderTraitsResponseBody>().let(::mapToResponse)

    // Converts the wire model into the locator's own Profession/Specialty types.
    private fun mapToResponse(body: ProviderTraitsResponseBody): ProfessionResponse {
        // A reply without a "professions" key decodes to the default empty list, so the result is
        // an empty ProfessionResponse rather than an error; the response's order is kept.
        val professions = body.professionsList.map { profession ->
            Profession(
                id = profession.id,
                name = profession.name,
                specialties = profession.specialties?.map {
                    // Specialty fields are copied one to one, except that the wire name altID
                    // becomes altId here.
                    Specialty(
                        id = it.id,
                        name = it.name,
                        searchable = it.searchable,
                        shortName = it.shortName,
                        detailUrl = it.detailUrl,
                        locatorOrder = it.locatorOrder,
                        altId = it.altID,
                        altName = it.altName,
                    )
                } ?: emptyList(),
                shortName = profession.shortName,
                detailUrl = profession.detailUrl,
                locatorOrder = profession.locatorOrder,
                hasOnlineOnly = profession.hasOnlineOnly,
                altID = profession.altID,
                altName = profession.altName,
            )
        }
        return ProfessionResponse(professions)
    }

    /**
     * Every field has a default, so keys missing from the JSON decode to those defaults instead of
     * failing.
     */
    @Serializable
    data class ProviderTraitsResponseBody(
        @SerialName("professions") val professionsList: List<Profession> = emptyList(),
    ) {
        @Serializable
        data class Profession(
            val id: Int? = null,
            val name: String? = null,
            val specialties: List<Specialty>? = emptyList(),
            val shortName: String? = null,
            val detailUrl: String? = null,
            val locatorOrder: String? = null,
            val hasOnlineOnly: Int? = null,
            val altID: Int? = null,
            val altName: String? = null,
        ) {
            /**
             * A missing searchable key decodes to 0 rather than null, but an explicit JSON null
             * still yields null.
             */
            @Serializable
            data class Specialty(
                val id: Int? = null,
                val name: String? = null,
                val searchable: Int? = 0,
                val shortName: String? = null,
                val detailUrl: String? = null,
                val locatorOrder: String? = null,
                val altID: Int? = null,
                val altName: String? = null,
            )
        }
    }
}
