/*
 * Sends a profile edit to the credit account service. updateProfile turns an EditProfileRequest
 * into the wire body EditProfileRequestBody and encodes it with a Json instance that is built
 * lazily. It then sends the body in a PUT with a new tracking ID header. The decoded
 * EditProfileResponseBody is turned into the public type through toEditProfileResponse. Apart from
 * that Json instance, the object keeps no state between calls.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader

import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal object EditProfileHandler {
    /**
     * Built once on first use and then reused by every later call.
     */
    private val json by lazy { createJson() }

    private fun createJson(): Json = Json { configureJson() }
    private fun JsonBuilder.configureJson() {
        // Ensure fields are not ignored when being deserialized
        ignoreUnknownKeys = false
    }

    suspend fun updateProfile(client: CreditAuthClient, request: EditProfileRequest): EditProfileResponse {
        // Sends the request through the HTTP client held inside CreditAuthClient.
        val response = client.client.put("v1/credit/accounts/profile") {
            contentType(ContentType.Application.Json)

            // Each call makes a new ID, so no two requests share one.
            trackingIdHeader(TrackingId.generateId().value)

            // The body is encoded here into a JSON string with this object's Json, not passed to
            // the client as an object. Nested parts are mapped only when present, so a null
            // profile, address or phone list stays null in the body. Each phone's contactType is
            // sent as its string value.
            setBody(
                json.encodeToString(
                    EditProfileRequestBody(
                        account = EditProfileRequestBody.Account(
                            accountId = request.accountId.value,
                            accountIdType = request.accountIdType?.value
                        ),
                        profile = request.profile?.let { profile ->
                            EditProfileRequestBody.Profile(
                                annualNetIncome = profile.annualNetIncome,
                                email = profile.email,
                                mailingAddress = profile.mailingAddress?.let { mailingAddress ->
                                    EditProfileRequestBody.Profile.MailingAddress(
                                        addressLine1 = mailingAddress.addressLine1,
                                        addressLine2 = mailingAddress.addressLine2,
                                        city = mailingAddress.city,
                                        state = mailingAddress.state,
                                        zipCode = mailingAddress.zipCode,
                                    )
                                },
                                phone = profile.phoneInfo?.map { phoneInfo ->
                                    EditProfileRequestBody.Profile.PhoneInfo(
                                        contactType = phoneInfo.contactType.value,
                                        contactNumber = phoneInfo.contactNumber
                                    )
                                },
                            )
                        }
                    )
                )
            )
        }
        // The client's own serialization setup decodes the response, not the json field above. The
        // result is then mapped to the public response type.
        return response.body<EditProfileResponseBody>().toEditProfileResponse()
    }
}
