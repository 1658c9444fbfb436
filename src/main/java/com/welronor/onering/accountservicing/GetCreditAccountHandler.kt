/*
 * Fetches one credit account summary over HTTP and turns it into an LOCAccount, translating
 * unprocessable-entity failures into typed errors. fetchAccount sends the request with a fresh
 * tracking id and the account id parameters, copies those ids onto the decoded body, and hands the
 * body to toLocAccount. On ResponseError.Unprocessable it decodes the error body with a lazily
 * built Json instance and rethrows a new Unprocessable built from the first business error code.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.LOCAccount
import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal object GetCreditAccountHandler {

  /**
   * The Json instance is built only on first use, which happens only on the unprocessable-error
   * path.
   */
  private val jsonLazy = lazy(::createJson)

  private fun getJson(): Json = jsonLazy.value

  private fun createJson(): Json = Json { configureJson() }

  /**
   * Unknown keys are ignored so that extra fields in the error body do not make decoding fail.
   */
  private fun JsonBuilder.configureJson() {
    ignoreUnknownKeys = true
  }

  suspend fun fetchAccount(client: CreditAuthClient, request: GetCreditAccount): LOCAccount {
    try {
      val response = client.client.get("v2/credit/accounts/summary") {
        trackingIdHeader(TrackingId.generateId().value)
        accountIdParameter(request.accountId.value)
        accountIdTypeParameter(request.accountIdType.value)
      }

      val body = response.body<AccountSummaryResponseBody>()

      // Set request parameters on the response for toLocAccount extension function
      body.accountInfo.accountId = request.accountId.value
      body.accountInfo.accountIdType = request.accountIdType.value

      return body.toLocAccount()
    } catch (ex: ResponseError.Unprocessable) {
      // If the body is null, the businessErrors list is empty, or the first error has no code, the
      // original exception is rethrown unchanged by the elvis below.
      val first = ex.body?.let {
        getJson().decodeFromString<GetCreditAccountUnprocessableResponseBody>(it)
          .businessErrors
          .firstOrNull()
      }
      first?.code?.let { reason ->
        val creditError = GetCreditAccountError.fromCode(code = reason)
        // The rethrown error carries the mapped message and uses the enum constant's name as its
        // code.
        throw ResponseError.Unprocessable(
          message = creditError.msg,
          code = creditError.name
        )
      } ?: throw ex
    }
  }
}
