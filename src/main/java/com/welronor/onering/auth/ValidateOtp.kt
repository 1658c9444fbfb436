/*
 * Mutable data holder pairing an OTP code with its code verifier and session id.
 */
package com.welronor.onering.auth

data class ValidateOtp(
    var code: String,
    var codeVerifier: String,
    var sessionId: String
) {
    companion object
}
