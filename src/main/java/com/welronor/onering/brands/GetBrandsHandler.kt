/*
 * Fetches the supported client brands through the anonymous client. It sends a GET to the clients
 * path with the app-id headers and a tracking id, then converts the decoded body into a sorted
 * ClientBrandsList.
 */
package com.welronor.onering.brands

import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.http.HeadersBuilder

/**
 * Retrieves a list of SYF clients supported by the app
 */
object GetBrandsHandler {
    /**
     * Anonymous call to retrieve the list of supported brands
     */
    suspend fun fetchClientBrands(client: CreditAnonClient, request: GetBrands): ClientBrandsList {
        val response = client.client.get(urlString = Url.Path.getSupportedClients) {
            headers { applyHeaders(request, this) }
            // A new tracking id is generated on every call rather than reused.
            trackingIdHeader(TrackingId.generateId().value)
        }

        return response.body<GetClientsResponseBody>().toClientBrandsList()
    }

    private fun applyHeaders(brands: GetBrands, headers: HeadersBuilder) {
        // Both headers carry the same app id.
        headers["X-SYF-Api-Key"] = brands.syfAppId
        headers["X-SYF-Client-Id"] = brands.syfAppId
    }
}
