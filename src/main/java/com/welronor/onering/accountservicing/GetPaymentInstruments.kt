/*
 * Builds a GET request for an account's payment instruments on the client's underlying HTTP client
 * and executes it. The body is decoded as PaymentInstrumentsResponse and mapped to the public
 * PaymentInstruments model through toPaymentInstruments.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import com.welronor.onering.core.networking.credit.TrackingId
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url

/**
 * Request to fetch the payment instruments of an account.
 */
@Suppress("ComplexMethod")
public object GetPaymentInstruments {
    public suspend fun fetchPaymentInstruments(
        client: CreditAuthClient,
        request: GetPaymentInstrumentsRequest,
    ): PaymentInstruments =
        client.client.prepareGet {
            url("v1/credit/accounts/info/payment-instruments")
            // Each call generates a new tracking id.
            trackingIdHeader(TrackingId.generateId().value)
            accountIdParameter(request.accountId.value)
            // The account id type parameter is sent only when the request supplies one.
            request.accountIdType?.let {
                accountIdTypeParameter(it.value)
            }
            // The bypass header is always sent: false when token data is requested, true
            // otherwise.
            if (request.returnTokenData) {
                headers.append("X-SYF-FTSP-Bypass", "false")
            } else {
                headers.append("X-SYF-FTSP-Bypass", "true")
            }
        }.execute().body<PaymentInstrumentsResponse>().toPaymentInstruments()
}
