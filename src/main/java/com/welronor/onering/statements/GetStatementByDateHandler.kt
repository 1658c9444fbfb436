/*
 * Downloads one statement as raw bytes by submitting a form-encoded request through
 * CreditAuthClient. fetchStatement builds the form from the account id, the id type and the
 * client's current access token. configureFormSubmit then sets the content type, appends the
 * statement date as a path segment and adds the optional statementInsert query parameter. The
 * response body is read directly into a ByteArray.
 */
package com.welronor.onering.statements

import com.welronor.onering.core.networking.credit.CreditAuthClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType

internal object GetStatementByDateHandler {

    suspend fun fetchStatement(
        client: CreditAuthClient,
        request: GetStatementByDate
    ): ByteArray {

        val postParams = Parameters.build {
            append("cipher.accountId", request.account.accountId.value)
            append("accountIdType", request.account.accountIdType.value)
            // The access token goes in the form body next to the account identifiers.
            append("authorization", client.token.accessToken)
        }

        return client.submitForm(
            "v1/credit/accounts/statements",
            postParams,
        ) {
            configureFormSubmit(request)
        }.body()
    }

    private fun HttpRequestBuilder.configureFormSubmit(request: GetStatementByDate) {
        headers {
            // The enclosing request builder is passed in explicitly, so this header block can also
            // change the URL path.
            configureHeaders(this@configureFormSubmit, request)
        }
        url {
            configureUrl(request)
        }
    }

    // Sets the content type and appends the statement date to the request path
    private fun HeadersBuilder.configureHeaders(builder: HttpRequestBuilder, request: GetStatementByDate) {
        builder.contentType(ContentType.Application.FormUrlEncoded)
        builder.url.appendPathSegments(request.statementDate)
    }

    private fun URLBuilder.configureUrl(request: GetStatementByDate) {
        // A null insert adds nothing to the query; a value X becomes statementInsert=X.
        request.statementInsert?.let {
            parameters.append("statementInsert", it)
        }
    }
}
