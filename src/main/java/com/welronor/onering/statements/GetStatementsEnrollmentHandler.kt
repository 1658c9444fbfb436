/*
 * Fetches an account's statements enrollment through the credit client and converts the response
 * body into a StatementsEnrollment. When the call fails with ResponseError.Unprocessable, it
 * parses the error body and throws a new Unprocessable built from GetStatementsEnrollmentError.
 */
package com.welronor.onering.statements

import com.welronor.onering.core.domain.Account
import com.welronor.onering.core.domain.StatementsEnrollment
import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import kotlinx.serialization.json.Json

internal object GetStatementsEnrollmentHandler {
    /**
     * The lazy Json is created only when an error body is first parsed. ignoreUnknownKeys lets
     * extra fields in that body decode without failing.
     */
    private val json by lazy { createJson() }

    private fun createJson() = Json {
        ignoreUnknownKeys = true
    }

    suspend operator fun invoke(
        client: CreditAuthClient,
        account: Account
    ): StatementsEnrollment {
        return try {
            val response = client.client.prepareGet("v1/credit/accounts/statements/enrollment") {
                // Each call generates a new tracking id for its header.
                trackingIdHeader(TrackingId.generateId().value)
                accountIdParameter(account.accountId.value)
                accountIdTypeParameter(account.accountIdType.value)
            }.execute()

            response.body<StatementsEnrollmentResponseBody>().toStatementsEnrollment()
        } catch (e: ResponseError.Unprocessable) {
            // Maps the first business error code to a known error, falling back to GENERIC_ERROR.
            val error = e.body
                ?.let { json.decodeFromString<GetStatementsEnrollmentUnprocessableResponseBody>(it) }
                ?.businessErrors
                ?.firstOrNull()
                ?.code
                ?.let { GetStatementsEnrollmentError.fromCode(it) }
                ?: GetStatementsEnrollmentError.GENERIC_ERROR
            // Null bodies, empty lists, null codes and null fromCode results all end in
            // GENERIC_ERROR. Other exceptions, including a failure to decode the error body,
            // propagate unchanged.
            throw ResponseError.Unprocessable(error.msg, error.name)
        }
    }
}
