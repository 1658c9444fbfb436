/*
 * Fetches an account's autopay status in one GET through the client's underlying Ktor client. The
 * request carries a freshly generated tracking id header and the account id and id type as
 * parameters. The reply is deserialized into GetAutopayStatusResponseBody and then mapped to the
 * domain AutopayStatus.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.domain.AutopayStatus
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.get

object GetAutopayStatusHandler {

    /**
     * Nothing here catches errors, so failures from the request or from reading the body reach the
     * caller.
     */
    suspend fun fetchAutopayStatus(client: CreditAuthClient, request: GetAutopayStatus): AutopayStatus {

        return client.client.get("/v1/credit/billing/payments/autopay") {
            // A new tracking id is generated on each call rather than taken from the caller.
            trackingIdHeader(TrackingId.generateId().value)
            accountIdParameter(request.accountId.value)
            accountIdTypeParameter(request.accountIdType.value)
        }.body<GetAutopayStatusResponseBody>().toAutopayStatus()
    }
}
