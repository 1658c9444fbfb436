/*
 * Looks up a customer profile with a GET to the profile endpoint, sending a new tracking id, the
 * account id and its type. The body is read as GetProfileResponseBody and then mapped to the
 * domain Customer.
 */
package com.welronor.onering.customers

import com.welronor.onering.core.domain.Customer
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.get

internal object GetCustomerHandler {
    suspend fun getProfile(client: CreditAuthClient, request: GetCustomer): Customer {
        val response = client.client.get("/v1/credit/accounts/profile") {
            // A new tracking id is generated on every call, so separate calls never reuse one.
            trackingIdHeader(TrackingId.generateId().value)
            accountIdParameter(request.accountId.value)
            accountIdTypeParameter(request.accountIdType.value)
        }.body<GetProfileResponseBody>()

        return response.toCustomer()
    }
}
