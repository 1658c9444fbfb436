/*
 * Fetches a statement token with a GET request to the statements path followed by the date and a
 * token segment, so date D gives v1/credit/accounts/statements/D/token. Each call sends a newly
 * generated tracking id header, plus the account id and id type parameters.
 */
package com.welronor.onering.statements

import com.welronor.onering.core.domain.Account
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments

internal object GetStatementTokenHandler {

    suspend fun fetchToken(
        client: CreditAuthClient,
        account: Account,
        date: String
    ): String {

        val request = HttpRequestBuilder().apply {
            url("v1/credit/accounts/statements")
            url.appendPathSegments(date, "token")

            trackingIdHeader(TrackingId.generateId().value)
            accountIdParameter(account.accountId.value)
            accountIdTypeParameter(account.accountIdType.value)
            method = HttpMethod.Get
        }

        // The builder runs on the client's wrapped HTTP client. The body is decoded as
        // TokenResponse, and only its token string is returned.
        return HttpStatement(request, client.client)
            .execute()
            .body<TokenResponse>()
            .token
    }
}
