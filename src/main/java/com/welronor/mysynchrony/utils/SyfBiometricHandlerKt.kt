/*
 * Extension functions on BiometricHandler for a one-time move of legacy login values from
 * SecuredPreferences into the handler's storage, and for showing a strong-biometric prompt.
 * authenticate builds a BiometricPrompt that calls back on the activity's main thread and passes
 * it to showBiometricPrompt, which sets the text from resources.
 */
@file:JvmName("SyfBiometricHandlerKt")

package com.welronor.mysynchrony.utils

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.welronor.mysynchrony.R
import com.welronor.synchronysdk.utils.SecuredPreferences

/**
 * The migration runs only while neither a pair nor an ID token is stored, so it does nothing once
 * a migration has saved one.
 */
fun BiometricHandler.migrateBiometricCredentials() {
    if (isBiometricEnabled().not() && hasIdToken().not()) {
        if (sharedPrefs.get(IS_FINGERPRINT_ENABLED_FROM_FP_ACTIVITY, false) && isBiometricLocked()) {
            try {
                val username = SecuredPreferences.getString(LOGIN_UN, "")
                val pw = SecuredPreferences.getString(LOGIN_PW, "")
                // If either value is blank, nothing is saved and the legacy flag stays, so a later
                // call tries again.
                if (username.isNotBlank() && pw.isNotBlank()) {
                    saveCredentials(username, pw)
                    sharedPrefs.remove(IS_FINGERPRINT_ENABLED_FROM_FP_ACTIVITY)
                    sharedPrefs.remove(LOGIN_UN)
                    sharedPrefs.remove(LOGIN_PW)
                }
            } catch (e: Exception) {
                // A failure, for example while creating the keystore key, is recorded and the
                // legacy flag is left in place.
                analyticsHelper.recordException(e)
            }
        } else if (sharedPrefs.get(IS_SAVE_USERNAME_ENABLED, false)) {
            val migratedUsername = SecuredPreferences.getString(LOGIN_UN, "")
            if (migratedUsername.isNotBlank()) {
                // The username is stored as the value under the flag's own key name.
                encryptedPrefs.putString(IS_SAVE_USERNAME_ENABLED, migratedUsername)
                sharedPrefs.remove(IS_SAVE_USERNAME_ENABLED)
                sharedPrefs.remove(LOGIN_UN)
            }
        }
    }
}

fun BiometricHandler.showBiometricPrompt(biometricPrompt: BiometricPrompt) {
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(resourceProvider.getString(R.string.biometric_prompt_title))
        .setSubtitle(resourceProvider.getString(R.string.biometric_prompt_subtitle))
        .setNegativeButtonText(resourceProvider.getString(R.string.cancel))
        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        .build()

    biometricPrompt.authenticate(promptInfo)
}

fun BiometricHandler.authenticate(
    fragmentActivity: FragmentActivity,
    authCallback: BiometricPrompt.AuthenticationCallback
) {
    val biometricPrompt = BiometricPrompt(
        fragmentActivity,
        ContextCompat.getMainExecutor(fragmentActivity),
        authCallback
    )
    showBiometricPrompt(biometricPrompt)
}
