/*
 * Pairs a code verifier and session id with a private MFA-or-success state, visible only through
 * equality and toString.
 */
package com.welronor.onering.auth

data class AuthenticateResult(
    val codeVerifier: String,
    val sessionId: String,
    private val state: State,
) {
    enum class State {
        MFA_REQUIRED,
        LOGIN_SUCCESS,
    }
}
