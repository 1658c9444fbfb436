package com.welronor.mysynchrony.login.welcome.universal

import android.content.Context
import android.content.SharedPreferences
import androidx.biometric.BiometricManager
import com.welronor.mysynchrony.analytics.AnalyticsHelper

/**
 * Biometric authentication handler for USI sign-in flow.
 * 
 * This class handles:
 * - Secure storage of persistent login tokens (encrypted)
 * - Biometric key validity checking
 * - Biometric capability detection
 * - Token lifecycle management
 */
class USIBiometricHandler(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val analyticsHelper: AnalyticsHelper,
    private val encryptorHandler: EncryptorHandler,
    private val usiBiometricKeyCheck: USIBiometricKeyCheck
) {
    /**
     * Check if biometric key is valid (not invalidated by new fingerprint enrollment, etc).
     * Returns true if key is invalidated and user should re-enroll.
     */
    fun isBiometricKeyInvalidated() = usiBiometricKeyCheck.isKeyInvalidated()

    /**
     * Check if device supports strong biometric authentication.
     * Returns true if device has biometric hardware and at least one biometric enrolled.
     */
    fun canAuthenticateWithBiometrics() = BiometricManager
        .from(context)
        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * Check if the biometric enrollment prompt has been shown to the user.
     */
    fun isEnrollmentPromptShown() = sharedPreferences.getBoolean(
        BIOMETRIC_ENROLLMENT_PROMPT_SHOWN,
        false
    )

    /**
     * Check if a persistent login token exists.
     */
    fun hasPersistentToken() = sharedPreferences.getString(PERSISTENT_TOKEN, null) != null

    /**
     * Mark the biometric enrollment prompt as shown/not shown.
     */
    fun setEnrollmentPromptShown(`prompt`: Boolean) {
        // commit() writes synchronously, so the flag is on disk before this returns; its result is
        // not checked.
        val editor = sharedPreferences.edit()
        editor.putBoolean(BIOMETRIC_ENROLLMENT_PROMPT_SHOWN, prompt)
        editor.commit()
    }

    /**
     * Retrieve the persistent JWT token from encrypted storage.
     * The token is stored encrypted and decrypted on retrieval.
     * Returns null if token doesn't exist or decryption fails.
     */
    fun getPersistentToken() = try {
        // A missing entry gives null without calling the decryptor.
        val persistentToken = sharedPreferences.getString(PERSISTENT_TOKEN, null)
        persistentToken?.let { t -> encryptorHandler.decrypt(t) }
    } catch (e: Exception) {
        // Any decryption failure also ends as null, so callers cannot tell a failed read from an
        // absent token.
        analyticsHelper.recordBreadcrumb("USI - Failed to retrieve JWT from data store ${e.message}")
        analyticsHelper.recordException(e)
        null
    }

    /**
     * Store persistent login token securely in encrypted storage.
     * Also recreates the biometric key.
     * 
     * @param persistentLoginId The token to store
     * @return true if successfully saved, false otherwise
     */
    fun savePersistentToken(persistentLoginId: String): Boolean {
        try {
            // Deleting before creating gives a fresh key under the same alias, replacing one
            // invalidated by biometric changes. If key creation or encryption throws, nothing is
            // written, any previously stored token stays, and false is returned.
            usiBiometricKeyCheck.deleteKey()
            usiBiometricKeyCheck.createKey()

            // Encrypt the persistent token before saving
            val encryptedToken = encryptorHandler.encrypt(persistentLoginId)
            // The token is written only after the new key exists.
            val editor = sharedPreferences.edit()
            editor.putString(PERSISTENT_TOKEN, encryptedToken)
            editor.commit()
            return true
        } catch (e: Exception) {
            analyticsHelper.recordException(e)
            return false
        }
    }

    /**
     * Clear the persistent token and biometric key.
     */
    fun clearPersistentToken() {
        // The removal is only staged until commit().
        try {
            val editor = sharedPreferences.edit()
            editor.remove(PERSISTENT_TOKEN)
            // deleteKey runs before commit, so if it throws, the staged removal is never written
            // and the token remains stored.
            usiBiometricKeyCheck.deleteKey()
            editor.commit()
        } catch (e: Exception) {
            e.printStackTrace()
            analyticsHelper.recordException(e)
        }
    }

    /**
     * Stored data is found only under these exact names; changing them leaves existing entries
     * unread.
     */
    companion object {
        // Storage keys for biometric authentication
        private const val BIOMETRIC_ENROLLMENT_PROMPT_SHOWN = "UNIVERSAL_SIGN_IN_BIOMETRIC_ENROLLMENT_PROMPT_SHOWN"
        private const val PERSISTENT_TOKEN = "UNIVERSAL_SIGN_PERSISTENT_TOKEN"
    }
}
