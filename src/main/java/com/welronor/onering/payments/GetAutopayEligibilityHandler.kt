/*
 * Fetches a credit account's autopay eligibility with one GET to the billing eligibility endpoint,
 * sending type AUTOPAY, the account id and id type as parameters, and a new tracking id header.
 * The decoded body is then mapped to the domain model.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.domain.Account
import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.domain.AutopayEligibility
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

internal object GetAutopayEligibilityHandler {
    suspend operator fun invoke(client: CreditAuthClient, account: Account): AutopayEligibility {
        return client.client.get {
            url("/v1/credit/billing/payments/eligibility")
            url.parameters.append("type", "AUTOPAY")
            // A tracking id is generated on every call, so no two requests share one.
            trackingIdHeader(TrackingId.generateId().value)
            accountIdParameter(account.accountId.value)
            accountIdTypeParameter(account.accountIdType.value)
        }
            .body<GetAutopayEligibilityResponseBody>()
            .toAutopayEligibility()
    }
}
