/*
 * Maps status code strings to enum constants, each keeping its code in status.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.ResponseError

enum class Status(val status: String) {
  /** Success response */
  STATUS_200("200"),

  /** Error response */
  STATUS_500("500");

  companion object {
    /**
     * Only "200" and "500" match; any other code, such as "404", throws
     * ResponseError.Unprocessable.
     */
    fun fromCode(code: String): Status =
        when (code) {
          "200" -> STATUS_200
          "500" -> STATUS_500
          else -> throw ResponseError.Unprocessable()
        }
  }
}
