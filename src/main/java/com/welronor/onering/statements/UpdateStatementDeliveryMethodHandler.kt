/*
 * Sends a statement delivery enrollment as a JSON PUT through the credit client. An unprocessable
 * reply is caught, and its body, if present, is decoded to pick a named error code. The error is
 * then rethrown as a new unprocessable error carrying that name, or GENERIC_ERROR when there is no
 * body.
 */
package com.welronor.onering.statements

import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object UpdateStatementDeliveryMethodHandler {
    /**
     * Built on first use and shared by every call; unknown keys are ignored so extra fields in an
     * error body do not fail decoding.
     */
    private val json by lazy { Json { configureJson() } }

    private fun JsonBuilder.configureJson() {
        ignoreUnknownKeys = true
    }

    internal suspend fun CreditAuthClient.submitEnrollment(request: UpdateStatementDeliveryMethod) {
        try {
            client.put(Url.Path.ENROLL) {
                contentType(ContentType.Application.Json)
                // A fresh tracking id is generated for each request.
                trackingIdHeader(TrackingId.generateId().value)
                setBody(EnrollmentRequestBody(request.account.accountId.value, request.account.accountIdType.value, request.statementDeliveryMethod.name))
            }
        } catch (e: ResponseError.Unprocessable) {
            val body = e.body
            if (body != null) {
                // Only the first business error is used; an empty list yields null.
                val error = json.decodeFromString<UnprocessableResponseBody>(body).businessErrors.firstOrNull()
                // A missing error code passes an empty string to fromCode, and the resulting
                // entry's name becomes the error detail.
                throw ResponseError.Unprocessable(e.message, UpdateStatementDeliveryMethodError.fromCode(error?.code ?: "").name)
            } else {
                throw ResponseError.Unprocessable(e.message, "GENERIC_ERROR")
            }
        }
    }
}
