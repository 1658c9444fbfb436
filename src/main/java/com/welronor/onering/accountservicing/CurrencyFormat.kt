/*
 * Lists the formats an amount can take, each with its wire string.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.ResponseError

enum class CurrencyFormat(val value: String) {
    POINTS("POINTS"),
    DOLLAR("DOLLAR"),
    TEXT("TEXT");

    companion object {
        /**
         * Matches exact, case-sensitive strings. Anything else, such as "points", throws
         * ResponseError.Unprocessable instead of returning null.
         */
        fun fromValue(value: String) = when (value) {
            "POINTS" -> POINTS
            "DOLLAR" -> DOLLAR
            "TEXT" -> TEXT

            else -> throw ResponseError.Unprocessable()
        }
    }
}
