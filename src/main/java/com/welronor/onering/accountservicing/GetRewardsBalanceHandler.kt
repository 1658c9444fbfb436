package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.appendAccountIdParameter
import com.welronor.onering.core.networking.credit.appendAccountIdTypeParameter
import com.welronor.onering.core.networking.credit.setTrackingId
import com.welronor.onering.core.networking.credit.TrackingId
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url

public object GetRewardsBalanceHandler {
    public suspend fun fetchRewardsBalance(client: CreditAuthClient, request: GetRewardsBalanceRequest): RewardsBalanceDetails =
        client.client.prepareGet {
            url("v1/credit/accounts/rewards/balance")
            // Each call generates a new tracking id.
            setTrackingId(TrackingId.generateId())
            // The Client-Id header is added only when clientId is non-null; otherwise it is
            // omitted.
            request.clientId?.let { clientId ->
                headers.append("Client-Id", clientId)
            }
            appendAccountIdParameter(request.accountId)
            // A null accountIdType leaves the type parameter off the request.
            request.accountIdType?.let {
                appendAccountIdTypeParameter(it)
            }
        }.execute().body<GetRewardsBalanceResponse>().toRewardsBalanceDetails()
}
