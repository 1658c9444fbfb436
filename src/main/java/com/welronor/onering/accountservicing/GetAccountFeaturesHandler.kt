/*
 * Fetches an account's feature flags with a GET to the product features endpoint. The response
 * body is converted into the public AccountFeatures model.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse

internal object GetAccountFeaturesHandler {
    suspend fun getAccountFeatures(
        client: CreditAuthClient,
        request: GetAccountFeatures,
    ): AccountFeatures {
        val response: HttpResponse = client.client.get {
            url("v1/utility/account-management/product/features")
            // A new tracking ID is generated for every call, so no two requests share one.
            trackingIdHeader(TrackingId.generateId().value)
            accountIdParameter(request.accountId.value)
            accountIdTypeParameter(request.accountIdType.value)
        }
        // toAccountFeatures turns absent nullable flags, such as accessToFreeze, into false.
        return response.body<AccountFeaturesResponseBody>().toAccountFeatures()
    }
}
