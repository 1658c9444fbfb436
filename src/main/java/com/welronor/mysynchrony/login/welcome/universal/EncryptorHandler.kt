/*
 * Wraps Crypto with Base64 text: encrypt passes UTF-8 bytes to Crypto.encrypt and Base64-encodes
 * the result, and decrypt undoes both steps, reading the output as UTF-8.
 */
package com.welronor.mysynchrony.login.welcome.universal

import com.welronor.mysynchrony.utils.Crypto
import java.util.Base64

class EncryptorHandler {

    @Throws(Exception::class)
    fun decrypt(encryptedValue: String): String {
        // Malformed Base64 throws IllegalArgumentException here, before Crypto is reached.
        val bytes = Base64.getDecoder().decode(encryptedValue)
        return Crypto.decrypt(bytes).decodeToString()
    }

    @Throws(Exception::class)
    fun encrypt(decryptedValue: String): String {
        val charset = Charsets.UTF_8
        val bytes = decryptedValue.toByteArray(charset)
        val encrypted = Crypto.encrypt(bytes)
        val encoded = Base64.getEncoder().encode(encrypted)
        return String(encoded, charset)
    }
}
