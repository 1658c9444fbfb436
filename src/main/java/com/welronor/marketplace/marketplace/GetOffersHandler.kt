package com.welronor.marketplace.marketplace

import com.welronor.onering.core.networking.credit.CreditAuthClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter

/**
 * Same request as GetOffersAnonHandler, over the authenticated client and without the API key
 * header.
 */
object GetOffersHandler {

    /**
     * Performs the Get Offers request.
     *
     * @param client The [CreditAuthClient] object containing the required components to make the request.
     */
    suspend operator fun invoke(client: CreditAuthClient, settings: GetOffersRequestSettings): Offers {
        // the mock and the live setup share the same offers path
        val url = if (settings.useMockPath) "/v1/marketing/offers" else "/v1/marketing/offers"
        val getOffersResponse: GetOffersResponseBody =
            client.client.get(urlString = url) {
                // the mock path needs tracking and client id headers
                if (settings.useMockPath) {
                    // Mock requests send only the mapping id, so brand and paging settings are not
                    // sent.
                    parameter("campaignMappingId", settings.campaignMappingId)
                    headers {
                        append("X-SYF-Request-TrackingId", "1234")
                    }
                    headers {
                        append("X-SYF-Client-Id", "Native")
                    }
                } else {
                    parameter("campaignMappingId", settings.campaignMappingId)
                    // A null brand still sends the parameter, with an empty value.
                    parameter("brand", settings.brand ?: "")
                    parameter("offset", settings.offset.toString())
                    parameter("limitOffersCount", settings.limitOffersCount.toString())
                }
            }
                .body()
        return getOffersResponse.toOffers()
    }
}
