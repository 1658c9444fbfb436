/*
 * Sends an add-missing-account request through the credit auth client and turns unprocessable
 * responses into specific errors. The JSON body carries the account number, SSN and date of birth.
 * The accountIdType goes as a query parameter, and each call gets a fresh tracking id header. A
 * success returns Unit and ignores the response body. On ResponseError.Unprocessable, the error
 * body is parsed and its first business error code is thrown through
 * AddAccountError.toUnprocessable. If there is no such code, a generic unprocessable error is
 * thrown instead.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.creditline.UnprocessableResponseBody
import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal object AddMissingAccountHandler {
    /**
     * The decoder is lazy, so it is built only the first time an unprocessable error body has to
     * be parsed.
     */
    private val jsonLazy = lazy { createJson() }
    private val json: Json get() = jsonLazy.value

    private fun createJson(): Json =
        Json {
            configureJson(this)
        }

    private fun configureJson(builder: JsonBuilder) {
        // Unknown keys are ignored, so extra fields in the error body do not make decoding fail.
        builder.apply { ignoreUnknownKeys = true }
    }

    internal suspend operator fun invoke(
        client: CreditAuthClient,
        request: AddMissingAccountRequest,
    ) {
        try {
            client.client
                .post {
                    url("v1/credit/accounts/mismatch/addMissingAccount")
                    contentType(ContentType.Application.Json)
                    // A new tracking id is generated for every call, so retries do not share an
                    // id.
                    trackingIdHeader(TrackingId.generateId().value)
                    parameter("accountIdType", request.accountIdType)
                    setBody(
                        AddMissingAccountRequestBody(
                            accountNumber = request.accountNumber,
                            ssn = request.ssn,
                            dateOfBirth = request.dateOfBirth,
                        ),
                    )
                }
        } catch (e: ResponseError.Unprocessable) {
            // Map the first business error code, if present, to a specific error
            e.body
                ?.let { responseBody ->
                    json
                        .decodeFromString<UnprocessableResponseBody>(responseBody)
                        .businessErrors
                        .firstOrNull()
                        ?.code
                        ?.let { code ->
                            throw AddAccountError.toUnprocessable(code)
                        }
                }

            // This is reached when the error body is null, its business error list is empty, or
            // the first error has no code.
            throw ResponseError.Unprocessable(
                "We are unable to add the account at this time. Please try again later.",
                "GENERIC_ERROR",
            )
        }
    }
}
