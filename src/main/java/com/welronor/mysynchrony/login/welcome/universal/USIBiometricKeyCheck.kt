package com.welronor.mysynchrony.login.welcome.universal

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Manages the lifecycle of biometric keys for USI authentication.
 * Handles key generation, validation, and invalidation from Android KeyStore.
 * 
 * This class:
 * - Creates biometric keys in Android KeyStore
 * - Validates if key is still valid (not invalidated by biometric changes)
 * - Deletes the key
 */
class USIBiometricKeyCheck(private val analyticsHelper: AnalyticsHelper) {
    private val cipher: Cipher
        get() {
            // Each access builds a new Cipher. The transformation must match the block mode and
            // padding given in createKey.
            return Cipher.getInstance("AES/CBC/PKCS7Padding")
        }

    private val secretKey: SecretKey
        get() {
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            // AndroidKeyStore must be loaded before entries can be read; it takes no stream or
            // password.
            keyStore.load(null)
            val key = keyStore.getKey(KEY_ALIAS, null)
            // With no entry under the alias, getKey returns null and this cast throws, which
            // isKeyInvalidated reports as invalidated.
            return key as SecretKey
        }

    /**
     * Create a new biometric key in Android KeyStore.
     * The key requires biometric authentication to use.
     * If biometric enrollment changes (new fingerprint added), the key becomes invalid.
     */
    fun createKey() {
        // A timeout of 0 with AUTH_BIOMETRIC_STRONG means each cryptographic use needs its own
        // strong biometric authentication.
        val builder = KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setUserAuthenticationRequired(true) // Requires user authentication
            .setInvalidatedByBiometricEnrollment(true) // Invalidate key if biometrics change
            .setUserAuthenticationParameters(0, KeyProperties.AUTH_BIOMETRIC_STRONG)
            .build()

        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            ANDROID_KEY_STORE
        )
        keyGenerator.init(builder)
        keyGenerator.generateKey()
    }

    /**
     * Check if the biometric key is invalidated.
     * Returns true if the key cannot be used to initialize a cipher,
     * e.g. after the enrolled biometrics changed or when no key exists.
     */
    fun isKeyInvalidated(): Boolean {
        try {
            // 1 is Cipher.ENCRYPT_MODE. Init fails once enrollment changes have invalidated the
            // key. Any other failure is also reported as invalidated.
            cipher.init(1, secretKey)
            return false
        } catch (e: Exception) {
            analyticsHelper.recordException(e)
            return true
        }
    }

    /**
     * Delete the biometric key from Android KeyStore.
     */
    fun deleteKey() {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        keyStore.load(null)
        keyStore.deleteEntry(KEY_ALIAS)
    }

    companion object {
        /**
         * createKey, secretKey and deleteKey all rely on this alias. A key made under a different
         * value would not be seen.
         */
        private const val KEY_ALIAS = "androidx.browser.trusted.sharing.KEY_FILE_NAME"
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }
}
