package com.welronor.onering.payments

import com.welronor.onering.core.domain.PaymentAccount
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.appendAccountIdParameter
import com.welronor.onering.core.networking.credit.appendAccountIdTypeParameter
import com.welronor.onering.core.networking.credit.appendTrackingId
import com.welronor.onering.core.networking.credit.TrackingId
import io.ktor.client.call.body
import io.ktor.client.request.get

/**
 * Handler for fetching payment accounts.
 *
 * Order of accounts returned by API is preserved.
 */
internal object GetPaymentAccountsHandler {

    private const val PAYMENT_METHODS_ENDPOINT = "/v1/credit/billing/payments/methods"

    /**
     * Fetches payment accounts.
     *
     * @param client CreditAuthClient for OneRing backend
     * @param request GetPaymentAccounts request parameters
     * @return List of PaymentAccount in order from API
     */
    suspend operator fun invoke(
        client: CreditAuthClient,
        request: GetPaymentAccounts,
    ): List<PaymentAccount> {
        // 1. Create tracking ID for payments API transaction
        val trackingId = TrackingId.generateId()

        // 2. Fetch payment accounts
        val accountsResponse = client.client.get(PAYMENT_METHODS_ENDPOINT) {
            // A new tracking ID is generated on every invoke, so repeated fetches never share one.
            appendTrackingId(trackingId)
            // The account ID and its type are sent together and both come from the same
            // GetPaymentAccounts request.
            appendAccountIdParameter(request.accountId)
            appendAccountIdTypeParameter(request.accountIdType)
            // The channel is always sent as DIGITAL; GetPaymentAccounts has no field to change it.
            url.parameters.append("bankChannel", "DIGITAL")
        }.body<GetPaymentMethodsResponseBody>()

        // 3. Map to domain objects using mapper function
        return accountsResponse.toPaymentAccounts()
    }
}
