package com.welronor.marketplace.marketplace

import com.welronor.onering.core.networking.credit.CreditAnonClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter

/**
 * Fetches offers through the anonymous client. Live requests authenticate with the config API key
 * header.
 */
object GetOffersAnonHandler {

    /**
     * Performs the Get Offers Anonymous request.
     *
     * @param client The [CreditAnonClient] object containing the required components to make the request.
     */
    suspend operator fun invoke(client: CreditAnonClient, settings: GetOffersRequestSettings): Offers {
        // the mock and the live setup share the same offers path
        val url = if (settings.useMockPath) "/v1/marketing/offers" else "/v1/marketing/offers"
        val getOffersResponse: GetOffersResponseBody =
            client.client.get(urlString = url) {
                // the mock path needs tracking and client id headers
                if (settings.useMockPath) {
                    // Mock requests send only the mapping id, so brand, offset and limit settings
                    // are not sent.
                    parameter("campaignMappingId", settings.campaignMappingId)
                    headers {
                        append("X-SYF-Request-TrackingId", "1234")
                    }
                    headers {
                        append("X-SYF-Client-Id", "Native")
                    }
                } else {
                    parameter("campaignMappingId", settings.campaignMappingId)
                    // A null brand is still sent, as an empty brand parameter, not omitted.
                    parameter("brand", settings.brand ?: "")
                    // Paging values go out as their string form.
                    parameter("offset", settings.offset.toString())
                    parameter("limitOffersCount", settings.limitOffersCount.toString())
                    headers {
                        append("X-SYF-API-KEY", client.settings.clientId)
                    }
                }
            }
                .body()
        return getOffersResponse.toOffers()
    }
}
