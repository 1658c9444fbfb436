/*
 * Gets statement disclosure content from the key-value endpoint with one GET and decodes it as
 * OWCSStatementDisclosureResponse. While the request is built, applyDisclosureUrl sets the path
 * from owcsKeyValueId and adds contentOrigin as a query parameter. applyDisclosureHeaders adds the
 * session, client and sensor headers, and a fresh tracking id is attached to each call.
 */
package com.welronor.onering.owcs

import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.path

object GetOWCSStatementDisclosureHandler{
    private fun applyDisclosureUrl(data: GetOWCSStatementDisclosureData, builder: HttpRequestBuilder, urlBuilder: URLBuilder, url: URLBuilder) {
    with(urlBuilder) {
        // With owcsKeyValueId set to d42, the final path is v1/utility/content/keyvalues/d42. It
        // overrides the path from the url(...) call.
        path("v1/utility/content/keyvalues/${data.owcsKeyValueId}")
        builder.parameter("contentOrigin", data.contentOrigin)
    }
}

    private fun applyDisclosureHeaders(data: GetOWCSStatementDisclosureData, headers: HeadersBuilder) {
    with (headers) {
        append("X-SYF-Session-Id", data.syfSessionId)
        append("X-SYF-Client-Id", data.clientId)
        append("X-acf-sensor-data", data.bmpSensorData)
    }
}
    /**
     * Because the data class fields are var, values changed before this call are the ones sent.
     */
    suspend fun fetchDisclosure(client: CreditAnonClient, request: GetOWCSStatementDisclosureData): OWCSStatementDisclosureResponse {
        return client.client.prepareRequest {
            url("v1/utility/content/keyvalues/")
            trackingIdHeader(TrackingId.generateId().value)
            url { template ->
                applyDisclosureUrl(
                    request,
                    this@prepareRequest,
                    this,
                    template
                )
            }
            headers { applyDisclosureHeaders(request, this) }
            method = HttpMethod.Get
        }.execute().body()
    }
}
