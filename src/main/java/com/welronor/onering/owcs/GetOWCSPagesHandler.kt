/*
 * Looks up a named content page with two GET calls: it lists the pages, finds the identifier whose
 * name equals owcsPageName, then fetches that page by identifier. Both calls send the same
 * session, client and sensor headers and the contentOrigin query parameter, and each gets its own
 * newly generated tracking id. The second request can only be built after the list has been read,
 * because its path needs the found identifier.
 */
package com.welronor.onering.owcs

import com.welronor.onering.core.networking.ResponseError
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

object GetOWCSPagesHandler {
    /**
     * Sets the list path and adds contentOrigin as a query parameter on the request builder; the
     * path set here replaces the one given by the earlier url(...) call.
     */
    private fun applyPagesUrl(builder: HttpRequestBuilder, data: GetOWCSPageData, urlBuilder: URLBuilder, oldUrl: URLBuilder) {
        with (urlBuilder) {
            path("v1/utility/content/pages")
            builder.parameter("contentOrigin", data.contentOrigin)
        }
    }

    private fun applyPagesHeaders(data: GetOWCSPageData, headers: HeadersBuilder) {
        with (headers) {
            append("X-SYF-Session-Id", data.syfSessionId)
            append("X-SYF-Client-Id", data.clientId)
            append("X-acf-sensor-data", data.bmpSensorData)
        }
    }

    suspend fun fetchPageContent(client: CreditAnonClient, request: GetOWCSPageData): OWCSPageContentResponse {
        // Fetch the OWCS page list first
        val pagesResponse: OWCSPageResponse = client.client.prepareRequest {
            url("v1/utility/content/pages/")
            trackingIdHeader(TrackingId.generateId().value)
            url {
                applyPagesUrl(
                    this@prepareRequest,
                    request,
                    this,
                    it
                )
            }
            headers {
                applyPagesHeaders(request, this)
            }
            method = HttpMethod.Get
        }.execute().body()

        // Find the matching page by name
        var pageId: String? = null
        
        // Scans every page without stopping, so the last match wins. With pages A→7, B→9 and A→12
        // and owcsPageName A, pageId ends as "12". A null page list leaves pageId null.
        pagesResponse.pages?.forEach{ it ->
            if (it.name == request.owcsPageName) {
                pageId = it.pageId.toString()
            }
        }

        // Fetch OWCS page by identifier
        return client.client.prepareRequest {
        url("v1/utility/content/pages/")
        trackingIdHeader(TrackingId.generateId().value)
        // A missing pageId throws NotFound while this request is still being built, so the second
        // call is never sent.
        url { applyPageContentUrl(pageId ?: throw ResponseError.NotFound(), this@prepareRequest, request, this, it) }
        headers { applyPageContentHeaders(request, this) }
        method = HttpMethod.Get
        }.execute().body()
    }

    private fun applyPageContentUrl(
        pageId: String,
        builder: HttpRequestBuilder,
        data: GetOWCSPageData,
        urlBuilder: URLBuilder,
        oldUrl: URLBuilder
    ) {
        with(urlBuilder) {
            // pageId goes straight into the path, giving v1/utility/content/pages/<pageId>.
            path("v1/utility/content/pages/$pageId")
            builder.parameter("contentOrigin", data.contentOrigin)
        }
    }

    private fun applyPageContentHeaders(data: GetOWCSPageData, headers: HeadersBuilder) {
        with(headers) {
            append("X-SYF-Session-Id", data.syfSessionId)
            append("X-SYF-Client-Id", data.clientId)
            append("X-acf-sensor-data", data.bmpSensorData)
        }
    }
}
