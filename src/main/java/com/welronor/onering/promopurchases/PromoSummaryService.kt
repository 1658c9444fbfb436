/*
 * Runs the handler call inside runSuspendCatching and hands back its outcome as a Result rather
 * than the bare response.
 */
package com.welronor.onering.promopurchases

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.runSuspendCatching

object PromoSummaryService {
    suspend fun getPromotionalPurchasesData(client: CreditAuthClient, request: GetPromotionalPurchasesData): Result<PromotionalPurchasesResponse> {
        return runSuspendCatching {
            GetPromotionalPurchasesHandler.fetchPromotionalPurchases(client, request)
        }
    }
}
