/*
 * Stores biometric login material in encrypted preferences as either a username/password pair or
 * an ID token, and keeps an Android Keystore AES key bound to strong biometric authentication.
 * Saving either kind first removes the other kind and the current key, then generates a fresh key
 * and writes the new strings. Prompt-shown flags are kept in plain shared preferences, apart from
 * the encrypted values. isBiometricKeyInvalidated checks the key by initializing a cipher with it,
 * and createAuthenticationCallback records an analytics breadcrumb for each BiometricPrompt event
 * before passing it to caller lambdas.
 */
package com.welronor.mysynchrony.utils

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.notifications.PushNotificationManager
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Holds biometric credentials in the encrypted preferences.
 * Saving credentials generates a keystore key that requires user authentication and is
 * invalidated when the biometric enrollment changes.
 */
internal class SyfBiometricHandler(
    private val context: Context,
    private val pushNotificationManager: PushNotificationManager,
    override val encryptedPrefs: EncryptedPrefs,
    override val resourceProvider: ResourceProvider,
    override val analyticsHelper: AnalyticsHelper,
    override val sharedPrefs: SharedPrefs
) : BiometricHandler {
    /**
     * Each helper deletes the keystore key, so the deletion runs twice; clearing the pair also
     * notifies the push notification manager.
     */
    override fun clearCredentials() {
        clearIdToken()
        clearBiometricCredentials()
    }

    private fun clearBiometricCredentials() {
        deleteBiometricKey()
        encryptedPrefs.remove(BIOMETRIC_UN)
        encryptedPrefs.remove(BIOMETRIC_PW)
        // This runs on every call, whether or not a pair was stored.
        pushNotificationManager.onFingerprintDisabled()
    }

    private fun clearIdToken() {
        deleteBiometricKey()
        encryptedPrefs.remove(ID_TOKEN)
    }

    /**
     * Removes any ID token and resets the prompt-shown flag before storing the pair, so only one
     * credential kind stays stored at a time.
     */
    override fun saveCredentials(username: String, pw: String) {
        deleteBiometricKey()
        clearIdToken()
        // Resets the flag that isPromptShown reads.
        setPromptShown(false)
        // The key must be created after clearIdToken, which deletes the key itself and would
        // otherwise remove the new one.
        createBiometricKey()
        encryptedPrefs.putString(BIOMETRIC_UN, username)
        encryptedPrefs.putString(BIOMETRIC_PW, pw)
    }

    /**
     * Clearing the pair here also fires onFingerprintDisabled.
     */
    override fun saveIdToken(idToken: String) {
        deleteBiometricKey()
        clearBiometricCredentials()
        // Resets the flag that isLoginPromptShown reads.
        setLoginPromptShown(false)
        // clearBiometricCredentials also deletes the key, so the key is created only after it.
        createBiometricKey()
        encryptedPrefs.putString(ID_TOKEN, idToken)
    }

    /**
     * True only when both strings are non-null and non-blank; for example username "a" with
     * password " " gives false.
     */
    override fun isBiometricEnabled(): Boolean {
            val un = encryptedPrefs.getStringOrNull(BIOMETRIC_UN)
            val pw = encryptedPrefs.getStringOrNull(BIOMETRIC_PW)
            return un.isNullOrBlank().not() && pw.isNullOrBlank().not()
        }

    override fun setPromptShown(shown: Boolean) =
        sharedPrefs.put(IS_FINGERPRINT_AUTHENTICATION_RC_ACTIVITY_SHOWN, shown)

    override fun setLoginPromptShown(shown: Boolean) =
        sharedPrefs.put(IS_FINGERPRINT_AUTHENTICATION_ACTIVITY_SHOWN, shown)

    override fun isLoginPromptShown(): Boolean = sharedPrefs.get(IS_FINGERPRINT_AUTHENTICATION_ACTIVITY_SHOWN, false)

    override fun isPromptShown(): Boolean = sharedPrefs.get(IS_FINGERPRINT_AUTHENTICATION_RC_ACTIVITY_SHOWN, false)

    /**
     * Unlike isBiometricEnabled, a stored empty or blank token still counts as present.
     */
    override fun hasIdToken(): Boolean = encryptedPrefs.getStringOrNull(ID_TOKEN) != null

    /**
     * Any status from canAuthenticate other than BIOMETRIC_SUCCESS, such as no hardware or no
     * enrolled strong biometric, returns false.
     */
    override fun isBiometricLocked(): Boolean = BiometricManager.from(context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * Every exception counts as invalidated: a missing key (the null cast in loadSecretKey fails),
     * a key invalidated by a new biometric enrollment (init throws), or any other keystore
     * failure. The cipher is discarded.
     */
    override fun isBiometricKeyInvalidated(): Boolean = try {
            val cipher = createCipher()
            val secretKey = loadSecretKey()
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            false
        } catch (exception: Exception) {
            true
        }

    /**
     * Each of the three handlers calls super, records a breadcrumb, then forwards; the error
     * string is converted from CharSequence to String.
     */
    override fun createAuthenticationCallback(
        onAuthError: (errorCode: Int, errorString: String) -> Unit,
        onAuthSuccess: (result: BiometricPrompt.AuthenticationResult) -> Unit,
        onAuthFailure: () -> Unit
    ) = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            analyticsHelper.recordBreadcrumb("Biometrics Enrollment Error - Code: $errorCode, String: $errString")
            onAuthError(errorCode, errString.toString())
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            analyticsHelper.recordBreadcrumb("Biometrics auth success")
            onAuthSuccess(result)
        }

        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            analyticsHelper.recordBreadcrumb("Biometrics auth failed")
            onAuthFailure()
        }
    }

    /**
     * With a validity of 0 seconds and AUTH_BIOMETRIC_STRONG, every use of the key needs a fresh
     * strong biometric authentication, and enrolling a new biometric permanently invalidates it.
     */
    private fun createBiometricKey() {
        val keyGenParameterSpec = KeyGenParameterSpec
            .Builder(
                BIOMETRIC_KEY,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setUserAuthenticationRequired(true)
            .setInvalidatedByBiometricEnrollment(true)
            .setUserAuthenticationParameters(
                VALIDITY_DURATION_SECONDS,
                KeyProperties.AUTH_BIOMETRIC_STRONG
            )
            .build()
        createKeyWithSpec(keyGenParameterSpec)
    }

    private fun createKeyWithSpec(keyGenParameterSpec: KeyGenParameterSpec) {
        KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
            .apply {
                init(keyGenParameterSpec)
                generateKey()
            }
    }

    /**
     * Builds "AES/CBC/PKCS7Padding"; this must match the key's block mode and padding, or init
     * fails and isBiometricKeyInvalidated reports true.
     */
    private fun createCipher(): Cipher =
        Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7)

    private fun loadSecretKey(): SecretKey = KeyStore.getInstance(ANDROID_KEYSTORE).run {
        // The Android Keystore must be loaded with a null parameter before getKey or deleteEntry
        // can be called.
        load(null)
        // getKey returns null for an absent alias, and the cast then throws. isBiometricKeyInvalidated relies
        // on that.
        getKey(BIOMETRIC_KEY, null) as SecretKey
    }

    private fun deleteBiometricKey() {
        KeyStore.getInstance(ANDROID_KEYSTORE).run {
            load(null)
            deleteEntry(BIOMETRIC_KEY)
        }
    }

    companion object {
        /**
         * The same alias is used to create, load and delete the key.
         */
        private const val BIOMETRIC_KEY = "biometric_key"
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        private const val BIOMETRIC_UN = "pscc_biometrics_un"
        private const val BIOMETRIC_PW = "pscc_biometrics_pw"
        private const val ID_TOKEN = "id_token"
        /**
         * Zero means authentication is required for each operation rather than for a time window.
         */
        private const val VALIDITY_DURATION_SECONDS = 0
    }
}
