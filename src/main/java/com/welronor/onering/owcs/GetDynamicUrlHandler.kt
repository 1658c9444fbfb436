/*
 * Issues an HTTP GET for one key-value content entry and decodes the body into a
 * DynamicUrlResponse. fetch starts from a relative path and adds a tracking header. configureUrl
 * then sets a path ending in the key-value id and adds a contentOrigin query parameter, and
 * addSensorHeaders attaches the session, client and sensor headers from the same request data.
 */
package com.welronor.onering.owcs

import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.path

internal object GetDynamicUrlHandler {

    private fun configureUrl(data: GetDynamicUrlData, httpRequestBuilder: HttpRequestBuilder, urlBuilder: URLBuilder, documentRoot: URLBuilder) {
        with(urlBuilder) {
            // path() replaces the path segments given to get, so the id ends the path: id 42 gives
            // v1/utility/content/keyvalues/42.
            path("v1/utility/content/keyvalues/${data.owcsKeyValueId}")
        }
        httpRequestBuilder.parameter("contentOrigin", data.contentOrigin)
    }

    private fun addSensorHeaders(data: GetDynamicUrlData, headersBuilder: HeadersBuilder) {
        headersBuilder.append("X-SYF-Session-Id",data.syfSessionId)
        headersBuilder.append("X-SYF-Client-Id", data.clientId)
        headersBuilder.append("X-acf-sensor-data", data.bmpSensorData)

    }


    suspend fun fetch(client: CreditAnonClient, request: GetDynamicUrlData): DynamicUrlResponse {
        return client.client.get("v1/utility/content/keyvalues/") {
            // adds the tracking ID to the request
            trackingIdHeader(TrackingId.generateId().value)
            // Inside url, this is the URL builder and it is the lambda's second argument, passed
            // on as documentRoot.
            url { configureUrl(request, this@get, this, it) }
            headers { addSensorHeaders(request, this) }

        }.body()

    }
}
