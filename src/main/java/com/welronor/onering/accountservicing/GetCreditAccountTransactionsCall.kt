/*
 * Suspend entry point for transactions; unlike the other calls here, it also passes a Logging
 * instance through to the handler.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.logging.Logging
import com.welronor.onering.core.networking.credit.CreditAuthClient

/**
 * Get the credit account transactions
 */
@JvmSynthetic
internal suspend fun getCreditAccountTransactionsCall(
    client: CreditAuthClient,
    logging: Logging,
    request: GetCreditAccountTransactions,
): TransactionsResponse {
    // Returns the handler's TransactionsResponse directly.
    return GetCreditAccountTransactionsHandler.invoke(client, logging, request)
}
