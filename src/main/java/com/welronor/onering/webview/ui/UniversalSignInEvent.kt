/*
 * Sealed sign-in outcomes: a login carrying a SyfToken, or an error whose details may be null.
 */
package com.welronor.onering.webview.ui

import com.welronor.onering.auth.SyfToken

sealed class UniversalSignInEvent {
	data class LoginSuccess(val token: SyfToken) : UniversalSignInEvent()
	data class Error(val errorData: WebViewErrorData?) : UniversalSignInEvent()
}
