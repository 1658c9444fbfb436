/*
 * Fetches offers metadata with an authenticated credit client. It builds the same GET request as
 * the anonymous handler, except that the real path adds no API key header, then maps the decoded
 * body to OfferMetadata.
 */
package com.welronor.marketplace.marketplace

import com.welronor.onering.core.networking.credit.CreditAuthClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

/**
 * Gets Offers metadata for auth.
 * @param client - [CreditAuthClient]
 * @param settings - [GetOffersMetadataRequestSettings]
 */
public object GetOffersMetadataHandler {

    public suspend operator fun invoke(
        client: CreditAuthClient,
        settings: GetOffersMetadataRequestSettings,
    ): OfferMetadata {
        var path = MD_PATH
        if (settings.useMockPath) {
            path = META_DATA_MOCK_PATH
        }

        val apiClient = client.client

        val response = apiClient.request {
            url(path)
            // Mock requests get fixed tracking and client id headers and rely on the type already
            // embedded in META_DATA_MOCK_PATH.
            if (settings.useMockPath) {
                headers.append(
                    "X-SYF-Request-TrackingId",
                    "1234",
                )
                headers.append(
                    "X-SYF-Client-Id",
                    "Native",
                )
            } else {
                // Entries are appended in order, so duplicates repeat as separate type parameters.
                settings.metadataType.forEach { metadata ->
                    url.parameters.append("type", metadata)
                }
            }

            method = HttpMethod.Get
        }
        return response.body<GetOffersMetadataResponseBody>().toOffersMetadata()
    }
}
