/*
 * Fetches the due days an account may switch to from the credit billing endpoint and turns the
 * decoded body into a GetEligibleDueDatesResponse. The handler sends a GET with a fresh tracking
 * id header and the account query parameters, then maps the body through toResponse. On a 422 it
 * reads the error body and rethrows an Unprocessable error carrying either the matched error's
 * message and name or the generic error's.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Handler for [GetEligibleDueDates] requests
 */
object GetEligibleDueDatesHandler {
    /**
     * Built only on first use; ignoreUnknownKeys lets the 422 body carry extra fields without
     * failing to decode.
     */
    private val lazyJson: Lazy<Json> = lazy {
        Json {
            ignoreUnknownKeys = true
        }
    }
    private val json: Json get() = lazyJson.value

    /**
     * Retrieve the due dates that a customer can switch to from the current due date
     */
    suspend operator fun invoke(
        client: CreditAuthClient,
        request: GetEligibleDueDates
    ): GetEligibleDueDatesResponse {
        try {
            val response = client.client.get {
                url("/v1/credit/billing/due-date")
                trackingIdHeader(TrackingId.generateId().value)
                accountIdParameter(request.accountId.value)
                accountIdTypeParameter(request.accountIdType.value)
            }.body<GetEligibleDueDatesResponseBody>()

            return response.toResponse()
        } catch (responseError: ResponseError.Unprocessable) {
            // Only the first business error's code is used; an empty list or a null code leaves
            // businessError null.
            val bodyText = responseError.body
            if (bodyText != null) {
                val businessError = json.decodeFromString<GetEligibleDueDateUnprocessableResponseBody>(bodyText)
                    .businessErrors
                    .firstOrNull()
                    ?.code
                    ?.let { GetEligibleDueDateError.fromCode(it) }

                if (businessError != null) {
                    throw ResponseError.Unprocessable(businessError.msg, businessError.name)
                }
            }

            // Reached when the body is null or no error was resolved from it, so every 422 leaves
            // as an Unprocessable error.
            throw ResponseError.Unprocessable(
                message = GetEligibleDueDateError.GENERIC_ERROR.msg,
                code = GetEligibleDueDateError.GENERIC_ERROR.name
            )
        }
    }
}

/**
 * Converts a [GetEligibleDueDatesResponseBody] to a [GetEligibleDueDatesResponse]
 */
fun GetEligibleDueDatesResponseBody.toResponse(): GetEligibleDueDatesResponse {
    // A date string that ISO_DATE cannot parse throws DateTimeParseException, which escapes invoke
    // because only Unprocessable is caught.
    val eligibleDueDays = eligibleDueDays.map { body ->
        GetEligibleDueDatesResponse.EligibleDueDays(
            eligibleDueDay = body.eligibleDueDay,
            expectedCycleDate = LocalDate.parse(body.expectedCycleDate, DateTimeFormatter.ISO_DATE),
            expectedDueDate = LocalDate.parse(body.expectedDueDate, DateTimeFormatter.ISO_DATE)
        )
    }

    return GetEligibleDueDatesResponse(
        currentDueDay = currentDueDay,
        eligibleDueDays = eligibleDueDays
    )
}
