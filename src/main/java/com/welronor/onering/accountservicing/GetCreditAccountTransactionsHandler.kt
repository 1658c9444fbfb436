package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.logging.Logging
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.appendAccountIdParameter
import com.welronor.onering.core.networking.credit.appendAccountIdTypeParameter
import com.welronor.onering.core.networking.credit.appendTrackingId
import com.welronor.onering.core.tagOf

import io.ktor.client.call.body
import io.ktor.client.request.get

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal object GetCreditAccountTransactionsHandler {
    suspend fun invoke(
        client: CreditAuthClient,
        logger: Logging,
        request: GetCreditAccountTransactions,
    ): TransactionsResponse =
        coroutineScope {
            // One tracking id is shared by both requests so they can be correlated.
            val trackingId = TrackingId.generateId()
            // Unlike the payment methods lookup, a failure here propagates to the caller.
            val accountActivityResponseBody =
                withContext(Dispatchers.IO) {
                    client
                        .client
                        .get("v1/credit/accounts/activity") {
                            appendTrackingId(trackingId)
                            appendAccountIdParameter(request.accountId)
                            appendAccountIdTypeParameter(request.accountIdType)
                            url.parameters.append("cursor", request.cursor)
                            url.parameters.append("transactionCycleType", request.transactionCycleType.name)
                            // statementDate is sent only when present; otherwise the parameter is
                            // left out.
                            request.statementDate?.let { url.parameters.append("statementDate", it) }
                        }.body<AccountActivityResponseBody>()
                }

            // A failed payment methods lookup is logged and only leaves the payment names unset.
            val paymentMethodsResponseBody =
                try {
                    withContext(Dispatchers.IO) {
                        client
                            .client
                            .get("v1/credit/billing/payments/methods") {
                                appendTrackingId(trackingId)
                                appendAccountIdParameter(request.accountId)
                                appendAccountIdTypeParameter(request.accountIdType)
                            }.body<PaymentMethodsResponseBody>()
                    }
                } catch (e: Exception) {
                    logger.debugWithDefaults(tagOf(), throwable = e)
                    null
                }

            // The activities are changed in place, so the loop must finish before
            // toTransactionsResponse reads them.
            accountActivityResponseBody.let { resp ->
                resp.activity.forEach { activity ->
                    findMatchingPaymentMethod(activity, paymentMethodsResponseBody)?.let { method ->
                        updatePaymentInfo(activity, method)
                    }
                }

                resp.toTransactionsResponse()
            }
        }

    private fun updatePaymentInfo(
        activity: AccountActivityResponseBody.Activity,
        paymentMethod: PaymentMethodsResponseBody.PaymentMethod,
    ) {
        // Activities without paymentInfo are skipped, and a nickname takes precedence over the
        // method name.
        activity.paymentInfo?.let { paymentInfo ->
            paymentInfo.name = paymentMethod.nickname ?: paymentMethod.name
        }
    }

    /**
     * singleOrNull gives null when no method or more than one method shares the id, so duplicate
     * ids leave the name unchanged rather than picking one.
     */
    private fun findMatchingPaymentMethod(
        activity: AccountActivityResponseBody.Activity,
        paymentMethodsResponseBody: PaymentMethodsResponseBody?,
    ) = paymentMethodsResponseBody?.paymentMethods?.singleOrNull { method ->
        method.id == activity.paymentInfo?.id
    }
}
