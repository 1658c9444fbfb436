/*
 * Mutable holder of the code verifier, last4 and session ID; the empty companion leaves room for
 * extension functions.
 */
package com.welronor.onering.auth

internal data class ValidateSsn(
    var codeVerifier: String,
    var last4: String,
    var sessionId: String,
) {
    companion object
}
