package com.welronor.synchronysdk.login

/**
 * Receives the outcome of LoginService.login.
 */
interface LoginCallback {
    fun onLoginResponse(response: LoginResponse?)
    fun onLoginFailure(errorResponse: LoginErrorResponse?)
}
