/*
 * Encrypts and decrypts byte arrays with an AES key kept in the Android keystore under the alias
 * "secret", and generates that key the first time it is needed. encrypt lets the cipher pick a
 * fresh IV and puts it in front of the ciphertext. decrypt splits that same layout apart again, so
 * the two must be used as a pair. Both calls share one Cipher, which is re-initialized on every
 * call.
 */
package com.welronor.mysynchrony.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

object Crypto {
    private val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    private val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    private fun createKey(): SecretKey {
        val builder = KeyGenParameterSpec.Builder(
            "secret",
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).apply {
            setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            // With randomized encryption required, the keystore rejects a caller-supplied IV for
            // encryption, so encrypt must leave IV generation to the cipher.
            setRandomizedEncryptionRequired(true)
            setUserAuthenticationRequired(false)
            setInvalidatedByBiometricEnrollment(true)
            setUserAuthenticationParameters(0, KeyProperties.AUTH_DEVICE_CREDENTIAL)
        }

        val keyGenerator = KeyGenerator.getInstance("AES")
        keyGenerator.init(builder.build())
        return keyGenerator.generateKey()
    }

    /**
     * The alias is looked up on every call. If no secret-key entry exists under it, a new key is
     * generated, and the keystore stores it under the same alias.
     */
    private fun getOrCreateKey(): SecretKey = (keyStore.getEntry("secret", null) as? KeyStore.SecretKeyEntry)?.secretKey
            ?: createKey()

    // Expects the IV in the first block, followed by the ciphertext.
    fun decrypt(bytes: ByteArray): ByteArray {
        // AES has a 16-byte block, so a 48-byte input gives a 16-byte IV and 32 bytes of
        // ciphertext.
        val iv = bytes.copyOfRange(0, cipher.blockSize)
        val data = bytes.copyOfRange(cipher.blockSize, bytes.size)
        cipher.init(Cipher.DECRYPT_MODE, getOrCreateKey(), IvParameterSpec(iv))
        return cipher.doFinal(data)
    }

    // Returns the generated IV followed by the ciphertext.
    fun encrypt(bytes: ByteArray): ByteArray {
        // No IV is passed here, so the cipher generates a random one, which is read back on the
        // next line.
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
        val iv = cipher.iv
        val data = cipher.doFinal(bytes)
        return iv + data
    }
}
