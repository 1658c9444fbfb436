/*
 * Fetches the active digital payment token for a card with a GET request whose inputs all travel
 * as headers. The response is decoded straight into ActivePaymentToken, with no separate response
 * body model.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse

internal object GetActivePaymentTokenHandler {
    suspend fun getActivePaymentToken(
        client: CreditAuthClient,
        request: GetActivePaymentTokenRequest,
    ): ActivePaymentToken {
        val response: HttpResponse = client.client.get {
            url("v1/credit/tokens/digital-token")
            // A new tracking ID is generated for each token request.
            trackingIdHeader(TrackingId.generateId().value)
            // Each request property goes out as its own header, and nothing is put in a query
            // string or body.
            header("paymentInstrumentReferenceId", request.paymentInstrumentReferenceId)
            header("X-SYF-Cipher-plasticExpiry", request.plasticExpiry)
            header("X-SYF-Cipher-accountId", request.accountId)
            header("X-SYF-Token-Requestor-Id", request.tokenRequestorId)
            header("accountIdType", request.accountIdType)
            header("X-SYF-New-Token-Requested", request.newTokenRequested)
            header("X-SYF-New-Account-Created", request.newAccountCreated)
            header("X-SYF-SingleUse", request.singleUse)
            header("X-SYF-Time-To-Live", request.timeToLive)
        }
        return response.body<ActivePaymentToken>()
    }
}
