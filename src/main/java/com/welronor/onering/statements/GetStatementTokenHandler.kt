package com.welronor.onering.statements

import com.welronor.onering.core.domain.Account
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.appendAccountIdParameter
import com.welronor.onering.core.networking.credit.appendAccountIdTypeParameter
import com.welronor.onering.core.networking.credit.setTrackingId
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments

internal object GetStatementTokenHandler {

    /**
     * Runs a GET on the underlying client and returns only the token field of the response.
     */
    suspend fun fetchToken(
        client: CreditAuthClient,
        account: Account,
        date: String
    ): String {

        val request = HttpRequestBuilder().apply {
            url("v1/credit/accounts/statements")
            // Gives the path v1/credit/accounts/statements/<date>/token.
            url.appendPathSegments(date, "token")

            // Every token request gets a newly generated tracking id.
            setTrackingId(TrackingId.generateId())
            appendAccountIdParameter(account.accountId)
            appendAccountIdTypeParameter(account.accountIdType)
            method = HttpMethod.Get
        }

        return HttpStatement(request, client.client)
            .execute()
            .body<TokenResponse>()
            .token
    }
}
