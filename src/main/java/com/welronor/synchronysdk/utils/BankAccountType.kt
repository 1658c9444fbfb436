/*
 * Pairs each bank account type with the string code that form checks compare against.
 */
package com.welronor.synchronysdk.utils

enum class BankAccountType(val code: String) {
    CHECKING("C"),
    SAVINGS("S"),
    EMPTY("")
}
