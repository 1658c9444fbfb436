/*
 * Tokens and session id; uniqueId and its type can be set after construction.
 */
package com.welronor.onering.auth

data class SyfToken(
    val accessToken: String,
    val idToken: String,
    val sessionId: String,
    var uniqueId: String? = null,
    var uniqueIdType: String? = null,
    val biometricJWT: String?,
    val linkId: String?
)
