/*
 * Deletes a payment account through the authenticated client. On an unprocessable response it
 * decodes the body and takes the first business error code. That code becomes a
 * DeletePaymentAccountError, rethrown as Unprocessable with its message and name. With no body, no
 * business errors or no code, the original exception is rethrown.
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
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object DeletePaymentAccountHandler {

  /**
   * Built on first use; it skips JSON fields the body class doesn't declare, so extra server
   * fields don't fail decoding.
   */
  private val json by lazy {
    Json {
      ignoreUnknownKeys = true
    }
  }

  /**
   * Removes the given payment account if it isn't being used by auto-pay
   */
  suspend fun deletePaymentAccount(client: CreditAuthClient, request: DeletePaymentAccount) {
    try {
      client.client.delete {
        url("/v1/credit/billing/payments/methods/${request.paymentAccountId}")
        trackingIdHeader(TrackingId.generateId().value)
        accountIdParameter(request.accountId.value)
        accountIdTypeParameter(request.accountIdType.value)
      }
    }
    catch (e: ResponseError.Unprocessable) {
      // Body JSON that doesn't fit the body class throws a decoding exception from here instead of
      // rethrowing e, and an unknown code makes fromCode throw.
      e.body?.let { body -> json.decodeFromString<DeletePaymentAccountUnprocessableResponseBody>(body) }?.let { errorBody ->
        errorBody.businessErrors.firstOrNull()?.code?.let { code ->
          val error = DeletePaymentAccountError.fromCode(code)

          throw ResponseError.Unprocessable(error.msg, error.name)
        }
      }

      // If no business error was found, rethrow the original exception
      throw e
    }
  }
}
