/*
 * Turns a credit account response code into a known error.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.ResponseError

enum class GetCreditAccountError(val msg: String) {
    UNABLE_TO_PROCESS("unable to process due to account condition");

    companion object {
        /**
         * Only the ineligible-account code maps to UNABLE_TO_PROCESS; any other code throws
         * ResponseError.Unprocessable.
         */
        fun fromCode(code: String): GetCreditAccountError = when (code) {
            "info.summary.account.ineligible" -> UNABLE_TO_PROCESS
            else -> throw ResponseError.Unprocessable()
        }
    }
}
