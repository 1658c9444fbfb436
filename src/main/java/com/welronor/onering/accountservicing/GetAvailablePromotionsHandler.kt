package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.Account
import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.appendAccountIdParameter
import com.welronor.onering.core.networking.credit.appendAccountIdTypeParameter
import com.welronor.onering.core.networking.credit.appendTrackingId
import io.ktor.client.call.body
import io.ktor.client.request.get

internal object GetAvailablePromotionsHandler {
  suspend operator fun invoke(client: CreditAuthClient, account: Account): List<Promotion> =
        client.client
            .get("v1/credit/accounts/manage-promotions/available") {
                // Each call generates a fresh tracking id; none is reused across requests.
                appendTrackingId(TrackingId.generateId())
                appendAccountIdParameter(AccountId(account.accountId))
                // The account's raw id and type are wrapped in AccountId and AccountIdType to fit
                // the parameter helpers.
                appendAccountIdTypeParameter(AccountIdType(account.accountIdType))
            }.body<PromosResponseBody>()
            .toPromotions()
}
