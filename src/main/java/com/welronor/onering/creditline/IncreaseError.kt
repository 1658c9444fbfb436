/*
 * Maps business error codes from the server to user-facing messages wrapped in
 * ResponseError.Unprocessable.
 */
package com.welronor.onering.creditline

import com.welronor.onering.core.networking.ResponseError

object IncreaseError {
    /**
     * Each constant's name travels with its msg, so renaming a constant changes what callers
     * receive.
     */
    enum class Error(val msg: String) {
        DECLINE("Your request for a credit limit increase has been denied. You will receive a letter in 7-10 business days explaining the reason for the decision."),
        REFERRAL("A credit limit increase for this account is not available at this time.\n\nPlease contact customer service for more details."),
        INVALID_CARD_STATUS("A credit limit increase for this account is not available at this time.\n\nPlease contact customer service for more details."),
        REQUESTED_LIMIT_TOO_LOW("Please enter the new credit limit at least greater than 50 dollars from the current credit limit."),
    }

    /**
     * For a known code this returns an error for the caller to throw. For an unknown code it
     * throws a bare Unprocessable itself. Both 610003 and 610004 map to INVALID_CARD_STATUS.
     */
    @Throws(ResponseError.Unprocessable::class)
    fun toUnprocessable(code: String): ResponseError.Unprocessable =
        when (code) {
            // Decline
            "600020" -> Error.DECLINE
            // Referral
            "600019" -> Error.REFERRAL
            "610003" -> Error.INVALID_CARD_STATUS
            "610004" -> Error.INVALID_CARD_STATUS
            // Requested limit to low.
            "600001" -> Error.REQUESTED_LIMIT_TOO_LOW
            else -> null
        }?.let {
            ResponseError.Unprocessable(it.msg, it.name)
        } ?: throw ResponseError.Unprocessable()
}
