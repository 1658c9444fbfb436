/*
 * Sends a GET request for an account's rewards balance through the client's underlying HTTP
 * client. It decodes the body as GetRewardsBalanceResponse and maps it with
 * toRewardsBalanceDetails.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import com.welronor.onering.core.networking.credit.TrackingId
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url

public object GetRewardsBalanceHandler {
    public suspend fun fetchRewardsBalance(client: CreditAuthClient, request: GetRewardsBalanceRequest): RewardsBalanceDetails =
        client.client.prepareGet {
            url("v1/credit/accounts/rewards/balance")
            // Each call generates a new tracking id.
            trackingIdHeader(TrackingId.generateId().value)
            // The Client-Id header is added only when the request carries a client id.
            request.clientId?.let { clientId ->
                headers.append("Client-Id", clientId)
            }
            accountIdParameter(request.accountId.value)
            // The id type parameter is omitted when the request has none.
            request.accountIdType?.let {
                accountIdTypeParameter(it.value)
            }
        }.execute().body<GetRewardsBalanceResponse>().toRewardsBalanceDetails()
}
