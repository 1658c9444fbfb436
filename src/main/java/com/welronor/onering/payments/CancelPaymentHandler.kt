/*
 * Sends a DELETE request for one payment through the shared authenticated client, tagged with a
 * fresh tracking id and the account's id and id type. An unprocessable response is replaced by a
 * new one carrying a fixed user-facing message and the GENERIC_ERROR code. Any other failure
 * propagates unchanged.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.request.delete
import io.ktor.client.request.url

internal object CancelPaymentHandler {
  /**
   * Removes the given payment
   */
  suspend fun cancelPayment(client: CreditAuthClient, request: CancelPayment) {
    try {
      client.client.delete {
        url("/v1/credit/billing/payments/${request.paymentId}")
        // A new tracking id is generated on every call, so repeated attempts are tagged
        // separately.
        trackingIdHeader(TrackingId.generateId().value)
        accountIdParameter(request.accountId.value)
        accountIdTypeParameter(request.accountIdType.value)
      }
    }
    catch (e: ResponseError.Unprocessable) {
      // The server's error body is dropped, so callers see only this fixed message and code.
      throw ResponseError.Unprocessable(
        "We are unable to cancel your payment at this time. Please try again later.",
        "GENERIC_ERROR",
      )
    }
  }
}
