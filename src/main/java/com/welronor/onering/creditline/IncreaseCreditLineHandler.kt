/*
 * Sends a credit limit increase request and maps the reply for callers. requestIncrease builds the
 * JSON body from an IncreaseCreditLine, posts it with a newly generated tracking id, and decodes
 * the reply. It then copies the requested limit onto that reply before converting it with
 * toCreditLineIncreaseResponse. On an Unprocessable error it decodes the first business error
 * code, which IncreaseError turns into a message-bearing error.
 */
package com.welronor.onering.creditline

import com.welronor.onering.core.domain.CreditLineIncreaseResponse
import com.welronor.onering.core.formatCurrency
import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

object IncreaseCreditLineHandler {
    /**
     * Unknown keys in error bodies are ignored, so extra server fields do not break decoding.
     */
    private val json by lazy { Json { ignoreUnknownKeys = true } }

    suspend fun requestIncrease(client: CreditAuthClient, request: IncreaseCreditLine): CreditLineIncreaseResponse =
        try {
            val body = client.client.post("/v1/credit/accounts/management/credit-limit-increase") {
                contentType(ContentType.Application.Json)
                trackingIdHeader(TrackingId.generateId().value)
                setBody(request.run {
                    // requestedLimit.toInt() throws NumberFormatException for non-numeric text
                    // such as "1,500". Only ResponseError.Unprocessable is caught below.
                    CreditLimitChangeRequestBody(
                        accountId = accountId.value,
                        accountIdType = accountIdType.value,
                        income = income,
                        requestedLimit = requestedLimit.toInt(),
                    )
                })
            }.body<CreditLimitChangeResponseBody>()
            // The requested limit is taken from the request
            body.requestLimit = request.requestedLimit
            // This must follow the assignment above, because the conversion force-unwraps
            // requestLimit.
            body.toCreditLineIncreaseResponse()
        } catch (e: ResponseError.Unprocessable) {
            // A null body, an empty businessErrors list or a null code each end in a bare
            // Unprocessable. Malformed JSON throws a serialization exception instead.
            val businessError = e.body?.run {
                json.decodeFromString<UnprocessableResponseBody>(this).businessErrors.firstOrNull()
            }
            businessError?.code?.let { throw IncreaseError.toUnprocessable(it) } ?: throw ResponseError.Unprocessable()
        }
}

/**
 * fullApproval true gives FULL, false gives PARTIAL, and null leaves the type null.
 */
fun CreditLimitChangeResponseBody.toCreditLineIncreaseResponse() =
    CreditLineIncreaseResponse(
        fullApproval?.let {
            if (it) CreditLineIncreaseResponse.IncreaseType.FULL
            else CreditLineIncreaseResponse.IncreaseType.PARTIAL
        },
        creditLimit?.formatCurrency(),
        requestLimit!!.formatCurrency(),
    )
