/*
 * Turns off autopay for an account by posting a request with enrollment set to false to the credit
 * billing autopay endpoint, then converts the decoded reply into an AutopayStatus.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.domain.Account
import com.welronor.onering.core.domain.AutopayStatus
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal object UnenrollAutopayHandler {
    suspend fun unenrollAutopay(
        client: CreditAuthClient,
        account: Account,
    ): AutopayStatus {
        // The declared type tells body() what to deserialize the JSON reply into, so a reply that
        // doesn't fit makes this call throw instead of returning a status.
        val response: UpdateAutopayResponseBody =
            client.client.post("/v1/credit/billing/payments/autopay") {
                contentType(ContentType.Application.Json)
                // A new id is generated on every call, so repeated unenroll attempts never share
                // one.
                trackingIdHeader(TrackingId.generateId().value)
                setBody(
                    UnenrollAutopayRequestBody(
                        accountId = account.accountId.value,
                        accountIdType = account.accountIdType.value,
                        enrollment = false,
                    ),
                )
            }.body()

        return response.toAutopayStatus()
    }
}
