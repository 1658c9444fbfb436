/*
 * Issues a GET for killswitch/app-one.json through the wrapped client and decodes the reply into
 * CareCreditKillSwitchResponse.
 */
package com.welronor.onering.killswitch

import com.welronor.onering.core.networking.credit.CreditAnonClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal object CareCreditKillSwitchHandler {

    suspend fun getCareCreditKillSwitchData(
        client: CreditAnonClient,
        request: GetKillSwitchData
    ): CareCreditKillSwitchResponse {
        // body() takes its decode type from the declared return type.
        return client.client.get("killswitch/app-one.json") {
            contentType(ContentType.Application.Json)
            headers {
                // The caller's clientId is sent as a request header on every fetch.
                append("X-SYF-Client-Id", request.clientId)
            }
        }.body()
    }

}
