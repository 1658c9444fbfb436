/*
 * Fetches the promotions available on one account with a single GET to the credit service, then
 * turns the decoded body into domain Promotion values through toPromotions.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.Account
import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.get

internal object GetAvailablePromotionsHandler {
  suspend operator fun invoke(client: CreditAuthClient, account: Account): List<Promotion> =
        client.client
            .get("v1/credit/accounts/manage-promotions/available") {
                // Each call generates its own tracking id instead of reusing one across requests.
                trackingIdHeader(TrackingId.generateId().value)
                // The account is identified by its id and id type together, both sent as raw
                // string values taken from the wrapped domain types.
                accountIdParameter(account.accountId.value)
                accountIdTypeParameter(account.accountIdType.value)
            }.body<PromosResponseBody>()
            .toPromotions()
}
