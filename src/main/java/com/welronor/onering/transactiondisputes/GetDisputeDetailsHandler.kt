package com.welronor.onering.transactiondisputes

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.appendAccountIdParameter
import com.welronor.onering.core.networking.credit.appendAccountIdTypeParameter
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

internal object GetDisputeDetailsHandler {

    /**
     * Fetches every dispute case for one account. headerValue is sent as the channelID header.
     */
    suspend fun fetchDisputeDetails(
        client: CreditAuthClient,
        request: GetDisputeDetails,
        headerValue: String
    ): List<DisputeDetails> {
        // body() throws if the response cannot be converted to DisputeDetailsResponseBody, so no
        // list is returned then.
        val response: DisputeDetailsResponseBody = client.client.get {

            url("/v1/credit/billing/disputes/cases")

            setChannelIdHeader(headerValue)

            appendAccountIdParameter(request.accountId)
            appendAccountIdTypeParameter(request.accountIdType)
        }.body()

        return response.toDisputeDetailsList()
    }
}
