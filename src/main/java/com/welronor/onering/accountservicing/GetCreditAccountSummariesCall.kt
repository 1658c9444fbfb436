/*
 * Thin suspend entry point that forwards a summaries request to its handler; @JvmSynthetic hides
 * it from Java callers.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient

/**
 * Get the credit accounts summary
 */
@JvmSynthetic
internal suspend fun getCreditAccountSummariesCall(
    client: CreditAuthClient,
    request: GetCreditAccountSummaries,
): AccountSummariesResponse {
    return GetCreditAccountSummariesHandler.fetchAccountSummaries(client, request)
}
