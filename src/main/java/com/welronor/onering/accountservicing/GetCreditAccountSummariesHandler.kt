/*
 * Fetches line-of-credit account summaries from the credit accounts endpoint and can register
 * eligible accounts first. Without autoRegister, one GET is made and its body is mapped through
 * toSummaryList. With autoRegister, unregistered accounts that are eligible or transferable go to
 * AccountRegistrationRequestHandler, and then the list is fetched again so the returned summaries
 * show the result of registration. Both GETs build the same query parameters and session header
 * from the request.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.get

object GetCreditAccountSummariesHandler {
    
    suspend fun fetchAccountSummaries(
        client: CreditAuthClient,
        request: GetCreditAccountSummaries
    ): AccountSummariesResponse {
        // Fetch once
        val initial = client.client.get("v2/credit/accounts") {
            // A fresh tracking id is generated for each call, so the first request and the refetch
            // carry different ids.
            trackingIdHeader(TrackingId.generateId().value)
            // The account id parameter is added only when accountId is non-null, while
            // accountIdType is appended on every call.
            request.accountId?.let { accountIdParameter(it.value) }
            url.parameters.append("accountIdType", request.accountIdType)
            headers.append("x-syf-sessionid", request.sessionId)
        }.body<GetCreditAccountsResponseBody>()

        val initialSummaries = initial.toSummaryList(request.excludeUnregisteredAccounts)

        // Without autoRegister, the first response is returned as is and no second request is
        // sent.
        if (!request.autoRegister) {
            return AccountSummariesResponse(
                electronicConsent = initial.electronicConsent,
                syfId = initial.syfId,
                listLOCAccountSummaries = initialSummaries
            )
        }

        // Auto-register unregistered accounts that are eligible or transferable
        val toRegister = initialSummaries
            .filter { !it.registered && (it.eligibleForAutoRegistration || it.transferable) }

        // Registration is skipped when nothing qualifies, but the refetch below still runs
        // whenever autoRegister is true.
        if (toRegister.isNotEmpty()) {
            val registrationRequests = toRegister.map {
                // LineOfBusiness.valueOf throws IllegalArgumentException for a string that names
                // no constant; the summaries reaching here carry only the three codes that
                // filterAccounts keeps.
                AccountRegistrationRequest(
                    targetAccountId = it.accountId.value,
                    eligibleForAutoRegistration = it.eligibleForAutoRegistration,
                    registered = it.registered,
                    registeredAccountId = it.registeredByVirtueOf,
                    transferable = it.transferable,
                    lineOfBusiness = LineOfBusiness.valueOf(it.lineOfBusiness)
                )
            }
            // The result of registerAccounts is not used; its effect is seen only through the
            // refetch.
            AccountRegistrationRequestHandler.registerAccounts(client, registrationRequests)
        }

        // Refetch after attempting registrations
        val refetched = client.client.get("v2/credit/accounts") {
            trackingIdHeader(TrackingId.generateId().value)
            request.accountId?.let { accountIdParameter(it.value) }
            url.parameters.append("accountIdType", request.accountIdType)
            headers.append("x-syf-sessionid", request.sessionId)
        }.body<GetCreditAccountsResponseBody>()

        val refetchedSummaries = refetched.toSummaryList(request.excludeUnregisteredAccounts)

        // Consent and syfId come from the first response, and only the account list comes from the
        // refetch.
        return AccountSummariesResponse(
            electronicConsent = initial.electronicConsent,
            syfId = initial.syfId,
            listLOCAccountSummaries = refetchedSummaries
        )
    }
}
