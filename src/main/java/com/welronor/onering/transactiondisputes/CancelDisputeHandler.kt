/*
 * Cancels a transaction dispute by sending a JSON PATCH through the credit client, tagged with the
 * caller's channel id.
 */
package com.welronor.onering.transactiondisputes

import com.welronor.onering.core.networking.credit.CreditAuthClient
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal object CancelDisputeHandler {

    internal suspend fun CreditAuthClient.cancelDispute(request: CancelDispute, channelId: String) {
        // The path starts with a slash, unlike the enrollment path, and no errors are caught, so
        // any failure reaches the caller.
        client.patch("/v1/credit/billing/disputes/cancel") {
            setChannelIdHeader(channelId)
            contentType(ContentType.Application.Json)
            setBody(CancelDisputeRequestBody(request.accountId.value, request.accountIdType.value, request.transactionId, request.caseId, request.reason))
        }
    }
}
