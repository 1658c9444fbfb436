/*
 * Sends a batch of account registrations to the credit profile sync endpoint in one POST and
 * returns the decoded per-account results.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

object AccountRegistrationRequestHandler {

    suspend fun registerAccounts(client: CreditAuthClient, request: List<AccountRegistrationRequest>): List<AccountRegistrationResponse> {

        // Nothing is caught here, so a failed request, or a reply that cannot be decoded as a list
        // of AccountRegistrationResponseBody, reaches the caller as an exception.
        return client.client.post {
            url("v1/credit/profiles/account-associations/sync")
            contentType(ContentType.Application.Json)
            trackingIdHeader(TrackingId.generateId().value)
            // Arguments are positional, so their order must match the body's constructor, and the
            // three Booleans would swap silently if it changed.
            setBody(request.map { data ->
                AccountRegistrationRequestBody(
                    data.targetAccountId           ,
                    data.eligibleForAutoRegistration,
                    data.registered           ,
                    data.registeredAccountId        ,
                    data.transferable                  ,
                    data.lineOfBusiness                ,

                )
            })
        }.body<List<AccountRegistrationResponseBody>>().map { it.toResponse() }
    }

}
