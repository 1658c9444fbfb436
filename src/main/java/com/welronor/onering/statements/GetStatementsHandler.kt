/*
 * Fetches an account's statements with a new tracking id header and account id parameters, then
 * converts the body with toStatements.
 */
package com.welronor.onering.statements

import com.welronor.onering.core.domain.Account
import com.welronor.onering.core.domain.Statement
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet

internal object GetStatementsHandler {
    suspend operator fun invoke(client: CreditAuthClient, account: Account): List<Statement> {
        val response = client.client.prepareGet("v1/credit/accounts/statements") {
            trackingIdHeader(TrackingId.generateId().value)
            accountIdParameter(account.accountId.value)
            accountIdTypeParameter(account.accountIdType.value)
            // Every request sends this flag with the value true.
            parameter("includeChangeInTerms", true)
        }.execute()

        // Unlike the enrollment handler, this one maps no errors. Any exception from the call or
        // from decoding reaches the caller unchanged.
        return response.body<StatementsResponseBody>().toStatements()
    }
}
