/*
 * Asks the credit service for card activation data on one account with a single GET, decoding the
 * body straight into GetCardActivationResponse.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.get

internal object GetCardActivationHandler {
    suspend operator fun invoke(
        client: CreditAuthClient,
        request: GetCardActivationRequest,
    ): GetCardActivationResponse {
        return client.client
            .get("v1/credit/cards/activate") {
                // A new tracking id is generated for each call.
                trackingIdHeader(TrackingId.generateId().value)
                accountIdParameter(request.accountId.value)
                accountIdTypeParameter(request.accountIdType.value)
            }.body()
    }
}
