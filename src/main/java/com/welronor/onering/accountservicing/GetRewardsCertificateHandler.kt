/*
 * Fetches one rewards certificate with a single GET through the HTTP client inside
 * CreditAuthClient. It copies every field of the request into a header or query parameter, then
 * decodes the body and maps it to the response type.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter

object GetRewardsCertificateHandler {

    suspend fun fetchCertificate(
        client: CreditAuthClient,
        request: GetRewardsCertificateRequest
    ): GetRewardsCertificateResponse {
        val httpClient = client.client

        val response = httpClient.get("/v1/credit/accounts/rewards/certificate") {
            // Each call sends a newly generated tracking id.
            trackingIdHeader(TrackingId.generateId().value)
            header("Client-Id", request.clientId)
            accountIdParameter(request.accountId.value)
            accountIdTypeParameter(request.accountIdType.value)
            parameter("certificateRequestType", request.certificateRequestType.value)
            // When certificateNumber is null, Ktor's parameter adds nothing, so the query leaves
            // it out.
            parameter("certificateNumber", request.certificateNumber)
        }

        // The body is decoded as GetRewardsCertificateResponseBody and then converted by
        // toCertificateResponse.
        return response.body<GetRewardsCertificateResponseBody>().toCertificateResponse()
    }
}
