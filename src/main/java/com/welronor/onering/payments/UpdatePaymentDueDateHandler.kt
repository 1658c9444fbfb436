/*
 * Sends a request to change a credit account's payment due day and turns the reply into a response
 * with typed dates. updateDueDate posts a JSON body with a freshly generated tracking id header,
 * then toResponse parses the reply's ISO date strings. An Unprocessable error is rethrown with a
 * specific ChangeDueDateError when the first business error code in its body maps to one.
 * Otherwise that error becomes the generic error.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.networking.credit.trackingIdHeader
import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object UpdatePaymentDueDateHandler {
    /**
     * The Json instance is built on first use, and it is used only in the unprocessable branch, so
     * successful calls never create it.
     */
    private val jsonLazy = lazy { createJson() }
    private val json by jsonLazy

    private fun createJson(): Json = Json { configureJson(this) }

    private fun configureJson(builder: JsonBuilder) {
        // Error bodies may carry fields besides the business error list, and ignoring unknown keys
        // keeps decoding from failing on them.
        builder.ignoreUnknownKeys = true
    }

    suspend fun updateDueDate(
        client: CreditAuthClient,
        request: UpdatePaymentDueDate
    ): UpdatePaymentDueDateResponse {
        try {
            val response: UpdatePaymentDueDateResponseBody =
                client.client.post("/v1/credit/billing/due-date") {
                    contentType(ContentType.Application.Json)
                    // Each call generates a new tracking id.
                    trackingIdHeader(TrackingId.generateId().value)
                    setBody(body = DueDateRequestBody(
                        accountId = request.accountId.value,
                        accountIdType = request.accountIdType.value,
                        newDueDay = request.newDueDay,
                        sendLetter = request.sendLetter
                    ))
                }.body()
            return response.toResponse()
        } catch (responseError: ResponseError.Unprocessable) {
            // Map the first business error code to a specific error, if one is present
            responseError.body?.let {
                val updateDueDateResponseBody =
                    json.decodeFromString<UpdateDueDateUnprocessableResponseBody>(it)
                // Only the first business error is considered. An empty list or a missing code
                // leaves error null.
                val error = updateDueDateResponseBody.businessErrors.firstOrNull()?.code?.let {
                    ChangeDueDateError.fromCode(it)
                }

                error?.let {
                    // Throwing here leaves the function, so the generic throw below runs only when
                    // no specific error was mapped.
                    throw ResponseError.Unprocessable(it.msg, it.name)
                }
            }
        }

        // Success returns above, so this line runs only after an Unprocessable error whose body is
        // null or yields no mapped error.
        throw ResponseError.Unprocessable(
            ChangeDueDateError.GENERIC_ERROR.msg,
            ChangeDueDateError.GENERIC_ERROR.name
        )
    }

    @Serializable
    internal data class DueDateRequestBody(
        @SerialName("cipher.accountId")
        val accountId: String,
        val accountIdType: String,
        val newDueDay: String,
        val sendLetter: Boolean
    )
}

/**
 * Each date must be an ISO date such as 2024-05-15. Otherwise LocalDate.parse throws
 * DateTimeParseException, which escapes updateDueDate because only Unprocessable is caught.
 */
fun UpdatePaymentDueDateResponseBody.toResponse() = UpdatePaymentDueDateResponse(
    currentDueDate = LocalDate.parse(currentDueDate, DateTimeFormatter.ISO_DATE),
    nextCycleDate = LocalDate.parse(nextCycleDate, DateTimeFormatter.ISO_DATE),
    nextDueDate = LocalDate.parse(nextDueDate, DateTimeFormatter.ISO_DATE),
    promosExtended = promosExtended
)
