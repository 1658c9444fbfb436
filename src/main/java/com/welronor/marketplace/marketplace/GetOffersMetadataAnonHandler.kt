/*
 * Fetches offers metadata with an anonymous credit client. It picks the real or mock path, builds
 * a GET request with headers that depend on that choice, and maps the decoded body to
 * OfferMetadata through toOffersMetadata.
 */
package com.welronor.marketplace.marketplace

import com.welronor.onering.core.networking.credit.CreditAnonClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

/**
 * Gets Offers metadata for anon.
 * @param client - [CreditAnonClient]
 * @param settings - [GetOffersMetadataRequestSettings]
 */
public object GetOffersMetadataAnonHandler {

    public suspend operator fun invoke(
        client: CreditAnonClient,
        settings: GetOffersMetadataRequestSettings,
    ): OfferMetadata {
        // The mock path already carries its own type query, so no type parameters are added for
        // it.
        var path = MD_PATH
        if (settings.useMockPath) {
            path = META_DATA_MOCK_PATH
        }
        val apiClient = client.client

        val response = apiClient.request {
            url(path)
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
                // Only the real path sends the API key, taken from the client's settings.clientId.
                headers.append(
                    "X-SYF-API-KEY",
                    client.settings.clientId,
                )
                // Each entry becomes a repeated type parameter. For example, [brand, industry]
                // gives ?type=brand&type=industry, and an empty list sends no type at all.
                settings.metadataType.forEach { metadata ->
                    url.parameters.append("type", metadata)
                }
            }

            method = HttpMethod.Get
        }
        return response.body<GetOffersMetadataResponseBody>().toOffersMetadata()
    }
}
