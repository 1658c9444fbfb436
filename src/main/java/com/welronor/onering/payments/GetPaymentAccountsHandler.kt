package com.welronor.onering.payments

import com.welronor.onering.core.domain.PaymentAccount
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import com.welronor.onering.core.networking.credit.TrackingId
import io.ktor.client.call.body
import io.ktor.client.request.get
import com.welronor.onering.core.domain.AccountType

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
            trackingIdHeader(trackingId.value)
            // The account ID and its type are sent together and both come from the same
            // GetPaymentAccounts request.
            accountIdParameter(request.accountId.value)
            accountIdTypeParameter(request.accountIdType.value)
            // The channel is always sent as DIGITAL; GetPaymentAccounts has no field to change it.
            url.parameters.append("bankChannel", "DIGITAL")
        }.body<GetPaymentMethodsResponseBody>()

        // 3. Map to domain objects using mapper function
        return accountsResponse.toPaymentAccounts()
    }
}

fun GetPaymentMethodsResponseBody.toPaymentAccounts(): List<PaymentAccount> =
    paymentMethods.map { it.toPaymentAccount() }

/**
 * Throws IllegalArgumentException when type matches no AccountType name. A null rejected leaves
 * billPayStatus null rather than picking either status.
 */
fun GetPaymentMethodsResponseBody.PaymentMethod.toPaymentAccount() =
    PaymentAccount(
        billPayStatus = rejected?.let { rejected ->
            if (rejected) {
                PaymentAccount.BillPayStatus.NOT_AVAILABLE
            } else {
                PaymentAccount.BillPayStatus.ACTIVE
            }
        },
        accountId = id,
        accountNumberDisplay = bankAccountNumberLast4,
        accountType = AccountType.valueOf(type),
        bankName = name,
        nickname = nickname,
        routingTransitNumber = bankRoutingNumber,
        paymentMedium = toPaymentMedium()
    )

/**
 * Matching is exact and case-sensitive. Null or any other value yields null, unlike
 * findPaymentMedium, which ignores case.
 */
fun GetPaymentMethodsResponseBody.PaymentMethod.toPaymentMedium() =
    when (paymentMedium) {
        "E_CHECK" -> PaymentAccount.PaymentMedium.E_CHECK
        "PINLESS_DEBIT_CARD" -> PaymentAccount.PaymentMedium.PINLESS_DEBIT_CARD
        "CREDIT_CARD" -> PaymentAccount.PaymentMedium.CREDIT_CARD
        else -> null
    }
