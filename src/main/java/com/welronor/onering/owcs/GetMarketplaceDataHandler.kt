/*
 * Sends one GET for a marketplace key-value entry and decodes the reply into a
 * MarketplaceDataResponse. fetchMarketplaceData uses the client held by CreditAnonClient. The
 * private extension helpers fill in the path, the contentOrigin query parameter and three headers
 * from GetMarketplaceData. The object keeps no state between calls.
 */
package com.welronor.onering.owcs

import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.http.HeadersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.path

/**
 * GetMarketplaceDataHandler fetches marketplace key values from OWCS.
 */
internal object GetMarketplaceDataHandler {

    private fun URLBuilder.addPath(data: GetMarketplaceData) {
        // Replaces the path given to url(...) earlier, so an id of abc gives
        // v1/utility/content/keyvalues/abc.
        path("v1/utility/content/keyvalues/${data.owcsKeyValueId}")
    }

    private fun HttpRequestBuilder.addParameters(data: GetMarketplaceData) {
        parameter("contentOrigin", data.contentOrigin)
    }

    private fun HeadersBuilder.addHeaders(data: GetMarketplaceData) {
        append("X-SYF-Session-Id", data.syfSessionId)
        append("X-SYF-Client-Id", data.clientId)
        append("X-acf-sensor-data", data.bmpSensorData)
    }

    suspend fun fetchMarketplaceData(
        anonClient: CreditAnonClient,
        data: GetMarketplaceData
    ): MarketplaceDataResponse {
        val client = anonClient.client
        val statement =
            client.prepareGet {
                url("v1/utility/content/keyvalues/")
                // A new tracking id is generated for each request.
                trackingIdHeader(TrackingId.generateId().value)
                url {
                    addPath(data)
                    // This call resolves against the outer HttpRequestBuilder receiver, which adds
                    // the query parameter to the same URL.
                    addParameters(data)
                }
                headers { addHeaders(data) }
            }

        // body() decodes the response into the declared return type.
        return statement.execute().body()
    }
}
