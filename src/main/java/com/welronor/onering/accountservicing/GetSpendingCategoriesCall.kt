/*
 * Passes the client and request directly to GetSpendingCategoriesHandler and returns the
 * SpendingCategoriesResponse it yields, adding no logic of its own.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient

/**
 * Get the spending categories
 */
@JvmSynthetic
internal suspend fun getSpendingCategoriesCall(
    client: CreditAuthClient,
    request: SpendingCategoriesRequest,
): SpendingCategoriesResponse {
    return GetSpendingCategoriesHandler(client, request)
}
