/*
 * Issues one GET for the digital card help text key values and converts the reply into a
 * DigitalCardHelpTextResponse. fetchDigitalCardHelpText builds the request on the client inside
 * CreditAnonClient. The private extension helpers set the key-value path, the contentOrigin query
 * parameter and three headers from GetOWCSDigitalCardHelpTextData. Nothing is stored between
 * calls.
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
 * Fetches the digital card help text key values from OWCS.
 */
internal object GetOWCSDigitalCardHelpTextHandler {

    private fun URLBuilder.addPath(data: GetOWCSDigitalCardHelpTextData) {
        // Overrides the path set by url(...) earlier, so owcsKeyValueId becomes the final segment.
        path("v1/utility/content/keyvalues/${data.owcsKeyValueId}")
    }

    private fun HttpRequestBuilder.addParameters(data: GetOWCSDigitalCardHelpTextData) {
        parameter("contentOrigin", data.contentOrigin)
    }

    private fun HeadersBuilder.addHeaders(data: GetOWCSDigitalCardHelpTextData) {
        append("X-SYF-Session-Id", data.syfSessionId)
        append("X-SYF-Client-Id", data.clientId)
        append("X-acf-sensor-data", data.bmpSensorData)
    }

    suspend fun fetchDigitalCardHelpText(
        anonClient: CreditAnonClient,
        data: GetOWCSDigitalCardHelpTextData
    ): DigitalCardHelpTextResponse {
        val client = anonClient.client
        val statement =
            client.prepareGet {
                url("v1/utility/content/keyvalues/")
                // Every call gets a freshly generated tracking id header.
                trackingIdHeader(TrackingId.generateId().value)
                url {
                    addPath(data)
                    // This call goes through the enclosing HttpRequestBuilder receiver, so the
                    // parameter lands on the URL being built.
                    addParameters(data)
                }
                headers { addHeaders(data) }
            }

        // execute() runs the prepared request, and body() converts the reply to the return type.
        return statement.execute().body()
    }
}
