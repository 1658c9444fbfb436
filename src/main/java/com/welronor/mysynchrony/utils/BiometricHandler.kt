/*
 * Declares the contract for biometric sign-in. It covers flags that record whether the prompts
 * were shown, stored credentials and ID token, and checks for key invalidation and lockout. It
 * also has a factory that turns three lambdas into a BiometricPrompt callback, and it exposes the
 * storage, analytics and resource dependencies.
 */
package com.welronor.mysynchrony.utils

import androidx.biometric.BiometricPrompt
import com.welronor.mysynchrony.analytics.AnalyticsHelper

interface BiometricHandler {
	fun setPromptShown(shown: Boolean)
	fun setLoginPromptShown(shown: Boolean)
	fun hasIdToken(): Boolean
	fun isBiometricKeyInvalidated(): Boolean
	fun saveCredentials(username: String, pw: String)
	fun clearCredentials()
	fun isLoginPromptShown(): Boolean
	fun saveIdToken(idToken: String)
	fun isPromptShown(): Boolean
	fun isBiometricEnabled(): Boolean
	fun isBiometricLocked(): Boolean

	fun createAuthenticationCallback(
		onAuthError: (Int, String) -> Unit,
		onAuthSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
		onAuthFailure: () -> Unit
	): BiometricPrompt.AuthenticationCallback

	val encryptedPrefs: EncryptedPrefs
	val sharedPrefs: SharedPrefs
	val analyticsHelper: AnalyticsHelper
	val resourceProvider: ResourceProvider
}
