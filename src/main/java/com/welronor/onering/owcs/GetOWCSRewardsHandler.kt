/*
 * Fetches one key-value content entry with a single GET and decodes the body as
 * OWCSRewardsResponse. fetchRewards builds the request by calling applyRewardsUrl, which sets the
 * path and the contentOrigin query parameter, and applyRewardsHeaders, which adds the session,
 * client and sensor headers. Every call also carries a newly generated tracking id.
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

object GetOWCSRewardsHandler{
    /**
     * The path ends in owcsKeyValueId, so an id of rw1 gives v1/utility/content/keyvalues/rw1.
     * This replaces the path set by url(...).
     */
    private fun applyRewardsUrl(data: GetOWCSRewardsData, builder: HttpRequestBuilder, urlBuilder: URLBuilder, url: URLBuilder) {
    with(urlBuilder) {
        path("v1/utility/content/keyvalues/${data.owcsKeyValueId}")
        builder.parameter("contentOrigin", data.contentOrigin)
    }
}

    private fun applyRewardsHeaders(data: GetOWCSRewardsData, headers: HeadersBuilder) {
    with (headers) {
        append("X-SYF-Session-Id", data.syfSessionId)
        append("X-SYF-Client-Id", data.clientId)
        append("X-acf-sensor-data", data.bmpSensorData)
    }
}
    /**
     * The body type is taken from the return type, so the response is decoded as
     * OWCSRewardsResponse.
     */
    suspend fun fetchRewards(client: CreditAnonClient, request: GetOWCSRewardsData): OWCSRewardsResponse {
        return client.client.prepareRequest {
            url("v1/utility/content/keyvalues/")
            trackingIdHeader(TrackingId.generateId().value)
            url { template ->
                applyRewardsUrl(
                    request,
                    this@prepareRequest,
                    this,
                    template
                )
            }
            headers { applyRewardsHeaders(request, this) }
            method = HttpMethod.Get
        }.execute().body()
    }
}
