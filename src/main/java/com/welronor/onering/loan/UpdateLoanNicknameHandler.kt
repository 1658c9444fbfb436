/*
 * Sends one POST that sets a loan's nickname. The account identifiers are attached to the request
 * through the helper extensions and are also placed in a JSON body, and the reply is decoded into
 * UpdateLoanNicknameResponse.
 */
package com.welronor.onering.loan

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString

internal object UpdateLoanNicknameHandler {

    suspend fun invoke(client: CreditAuthClient, request: UpdateLoanNicknameRequest): UpdateLoanNicknameResponse {
        // Each invocation generates its own tracking id, so no id is shared between calls.
        val trackingId = TrackingId.generateId()
        return client.client.post("v1/loan/nickname/update") {
            contentType(ContentType.Application.Json)
            trackingIdHeader(trackingId.value)
            accountIdParameter(request.accountId)
            accountIdTypeParameter(request.accountIdType)
            // The body is encoded to a String here with the shared Json instance, so that
            // instance's settings decide the key names and whether default values are written.
            setBody(
                getJson().encodeToString(
                    UpdateLoanNicknameRequestBody(
                        accountId = request.accountId,
                        nickName = request.nickName,
                        accountIdType = request.accountIdType
                    )
                )
            )
        }.body()
    }

}
