/*
 * Sends a card freeze or unfreeze request. The caller's request is mapped to a serializable body,
 * encoded to JSON text with this object's own Json settings, and posted through the shared
 * authenticated client.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal object FreezeUnFreezeCardServiceHandler {
    private val json = Json {  configureJson(this) }

    private fun configureJson(builder: JsonBuilder) {
        // Properties left at their declared default are dropped from the output, but the body
        // class declares no defaults, so every field is still written.
        builder.encodeDefaults = false
    }

    suspend fun freezeCard(client: CreditAuthClient, request: FreezeAndUnfreezeRequest) {
        client.client.post {
            url("v1/credit/accounts/management/freeze")
            contentType(ContentType.Application.Json)
            // The freezeFlag value carried in the body decides between freeze and unfreeze, since
            // both use this single endpoint.
            setBody(json.encodeToString(request.toFreezeRequest()))
        }
    }
}

/**
 * Converts [FreezeAndUnfreezeRequest] to the [FreezeServiceRequestBody] data
 * model class to be used for serialization to JSON.
 */
private fun FreezeAndUnfreezeRequest.toFreezeRequest(): FreezeServiceRequestBody {
    return FreezeServiceRequestBody(
        accountId = accountId.value,
        accountIdType = accountIdType?.value,
        freeze = freezeFlag,
        paymentInstrumentReferenceId = paymentInstrumentReferenceId,
    )
}
