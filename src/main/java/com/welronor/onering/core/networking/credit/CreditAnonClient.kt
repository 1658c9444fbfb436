/*
 * Base for credit clients that have no token, adding a form submission helper over the
 * implementor's HttpClient.
 */
package com.welronor.onering.core.networking.credit

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.submitForm
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Parameters

abstract class CreditAnonClient(
    open val settings: CreditClientSettings,
) : CreditClient {
    /**
     * Passing false for encodeInQuery sends the parameters in a form body rather than in the query
     * string.
     */
    suspend fun submitForm(
        url: String,
        formParameters: Parameters,
        block: HttpRequestBuilder.() -> Unit,
    ): HttpResponse = client.submitForm(url, formParameters, false, block)
}
