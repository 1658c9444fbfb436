/*
 * Sends an autopay enrollment to the credit billing autopay endpoint and returns the result as an
 * AutopayStatus. The invoke operator builds a JSON POST on the HTTP client held by
 * CreditAuthClient and tags it with a tracking id. It maps EnrollAutopay into
 * EnrollAutopayRequestBody, then decodes the reply as UpdateAutopayResponseBody before converting
 * it with toAutopayStatus.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.domain.AutopayStatus
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

public object EnrollAutopayHandler {

    /**
     * As an operator on the object, this lets callers write EnrollAutopayHandler(client, enroll).
     */
    internal suspend operator fun invoke(
        creditAuthClient: CreditAuthClient,
        enroll: EnrollAutopay
    ): AutopayStatus {
        return creditAuthClient.client.request("/v1/credit/billing/payments/autopay") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            // A new tracking id is generated on every call, so repeating the same enrollment sends
            // a different id each time.
            trackingIdHeader(TrackingId.generateId().value)
            // enrollment is always true here, and paymentAmount is passed through as validated by
            // EnrollAutopay. paymentMedium is sent as the enum's name, or null when none was
            // given.
            setBody(
                EnrollAutopayRequestBody(
                    accountId = enroll.accountId.value,
                    accountIdType = enroll.accountIdType.value,
                    enrollment = true,
                    paymentOption = enroll.paymentOption.toString(),
                    paymentAmount = enroll.paymentAmount,
                    paymentMethod = EnrollAutopayRequestBody.PaymentMethod(enroll.paymentAccountId),
                    paymentMedium = enroll.paymentMedium?.name
                )
            )
        }.body<UpdateAutopayResponseBody>().toAutopayStatus()
    }

}
