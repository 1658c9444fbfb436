/*
 * Inputs for the code-for-token exchange, including the PKCE verifier.
 */
package com.welronor.onering.auth

data class AuthorizeRequest(
    val code: String,
    val clientId: String,
    val redirectUri: String,
    val codeVerifier: String,
)
