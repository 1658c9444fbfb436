/*
 * Checks which of an account's transactions can be disputed by posting them as JSON to the
 * eligible-transactions endpoint. The domain request is copied field by field into a request body,
 * and the decoded response body is turned into one eligibility result per returned transaction by
 * toEligibilityResponses.
 */
package com.welronor.onering.transactiondisputes

import com.welronor.onering.core.networking.credit.CreditAuthClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

internal object CheckDisputesEligibilityHandler {
    internal suspend fun checkEligibility(
        client: CreditAuthClient,
        request: CheckDisputesEligibility,
        channelId: String,
    ): List<TransactionEligibilityResponse> {
        // Both the request call and the response decoding suspend, so callers must run inside a
        // coroutine; a failed call or a body that cannot be decoded propagates out as an
        // exception.
        return client.client.request {
            url("/v1/credit/billing/disputes/eligible-transactions")
            contentType(ContentType.Application.Json)
            setChannelIdHeader(channelId)

            val body =
                CheckDisputesEligibilityRequestBody(
                    cipherAccountId = request.accountId.value,
                    accountIdType = request.accountIdType.value,
                    transactions =
                    request.transactions.map {
                        // Each transaction is mapped one to one and in the same order, so an empty
                        // list is sent as an empty array rather than rejected.
                        CheckDisputesEligibilityRequestBody.TransactionRequest(
                            id = it.id,
                            operationId = it.operationId,
                            date = it.date,
                            amount = it.amount,
                            statementDate = it.statementDate,
                            referenceNumber = it.referenceNumber
                        )
                    }
                )

            setBody(body)
            // The method can be set after the body because the whole builder block runs before the
            // request is sent.
            method = HttpMethod.Post
        }.body<CheckDisputesEligibilityResponseBody>().let { response: CheckDisputesEligibilityResponseBody ->
            return response.toEligibilityResponses()
        }
    }
}
