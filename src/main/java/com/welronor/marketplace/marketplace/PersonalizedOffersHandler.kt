/*
 * Fetches marketing offers by sending a GET to /v1/marketing/offers with query parameters taken
 * from a PersonalizedOffersRequest, then decodes the body as GetOffersResponseBody and maps it
 * with toOffers; exceptions from the call or decoding reach the caller unhandled.
 */
package com.welronor.marketplace.marketplace

import com.welronor.onering.core.networking.credit.CreditAnonClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

object PersonalizedOffersHandler {
    suspend operator fun invoke(
        client: CreditAnonClient,
        settings: PersonalizedOffersRequest,
    ): Offers {
        return client.client.prepareRequest {
            url("/v1/marketing/offers")
            url {
                parameters.append(name = "campaignMappingId", value = settings.campaignMappingId)
                // Null strings go out as empty parameters and a null cookieConsent as "false", so
                // all six parameters are always sent.
                parameters.append(name = "brand", value = settings.brand ?: "")
                parameters.append(name = "channelName", value = settings.channelName ?: "")
                parameters.append(name = "userId", value = settings.userId ?: "")
                parameters.append(name = "sessionId", value = settings.sessionId ?: "")
                parameters.append(name = "cookieConsent", value = (settings.cookieConsent == true).toString())
            }

            // The mock path sends fixed tracking and client headers and no API key; otherwise the
            // key comes from client.settings.clientId.
            if (settings.useMockPath) {
                headers.append(name = "X-SYF-Request-TrackingId", value = "1234")
                headers.append(name = "X-SYF-Client-Id", value = "Native")
            } else {
                headers.append(name = "X-SYF-API-KEY", value = client.settings.clientId)
            }
            method = HttpMethod.Get
        }.execute().body<GetOffersResponseBody>().toOffers()
    }
}
