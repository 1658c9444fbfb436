/*
 * Forwards a payment instruments request to GetPaymentInstruments.fetchPaymentInstruments; it must
 * be called from a coroutine and Java callers cannot see it.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient

/**
 * Get the payment instruments
 */
@JvmSynthetic
internal suspend fun getPaymentInstrumentsCall(
    client: CreditAuthClient,
    request: GetPaymentInstrumentsRequest,
): PaymentInstruments {
    return GetPaymentInstruments.fetchPaymentInstruments(client, request)
}
