package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.appendAccountIdParameter
import com.welronor.onering.core.networking.credit.appendAccountIdTypeParameter
import com.welronor.onering.core.networking.credit.appendTrackingId
import io.ktor.client.call.body
import io.ktor.client.request.get

internal object GetCardActivationHandler {
    suspend operator fun invoke(
        client: CreditAuthClient,
        request: GetCardActivationRequest,
    ): GetCardActivationResponse {
        // The body type GetCardActivationResponse is inferred from the function's return type.
        return client.client
            .get("v1/credit/cards/activate") {
                // Each call generates a fresh tracking id.
                appendTrackingId(TrackingId.generateId())
                // The request already holds typed ids, so unlike the promotions call no wrapping
                // is needed.
                appendAccountIdParameter(request.accountId)
                appendAccountIdTypeParameter(request.accountIdType)
            }.body()
    }
}
