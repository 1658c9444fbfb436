/*
 * Base for token-bearing credit clients: it combines the credit client contract with BearerAuth
 * and offers the same form-body submission helper as the anonymous base.
 */
package com.welronor.onering.core.networking.credit

import com.welronor.onering.core.networking.app.BearerAuth
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.submitForm
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Parameters

abstract class CreditAuthClient(
    open val settings: CreditClientSettings,
) : CreditClient, BearerAuth {

    suspend fun submitForm(
        url: String,
        formParameters: Parameters,
        block: HttpRequestBuilder.() -> Unit,
    ): HttpResponse = client.submitForm(url, formParameters, false, block)
}
