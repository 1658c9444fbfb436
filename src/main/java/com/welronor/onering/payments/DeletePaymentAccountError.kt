/*
 * Maps a business error code from a failed payment-account deletion to a known case. An
 * unrecognized code throws a bare ResponseError.Unprocessable instead of returning a value.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.networking.ResponseError

enum class DeletePaymentAccountError(val msg: String) {
  PAYMENT_SCHEDULED(""),
  PAYMENT_EXISTS_AUTOPAY("");

  companion object {
    @Throws(ResponseError.Unprocessable::class)
    fun fromCode(code: String): DeletePaymentAccountError {
      return when (code) {
        "payment-method.payment.scheduled.exists" -> PAYMENT_SCHEDULED
        "payment-method.autopay.exists" -> PAYMENT_EXISTS_AUTOPAY
        else -> throw ResponseError.Unprocessable()
      }
    }
  }
}
