/*
 * Draws each character independently from 62 letters and digits.
 */
package com.welronor.synchronysdk.utils

import java.security.SecureRandom

/**
 * Random alphanumeric strings for session and transaction ids.
 */
class RandomString(private val length: Int = 21) {
    private val random = SecureRandom()

    /**
     * Fills length slots, each with the symbol at a uniform SecureRandom index from 0 to 61. The
     * default length of 21 gives 62^21 possible strings, and a length of 0 gives an empty string.
     */
    fun nextString(): String = String(CharArray(length) { SYMBOLS[random.nextInt(SYMBOLS.length)] })

    private companion object {
        const val SYMBOLS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}
