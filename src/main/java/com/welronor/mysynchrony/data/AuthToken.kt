/*
 * Session credentials, where the unique id, its type and the biometric JWT may be null.
 */
package com.welronor.mysynchrony.data

data class AuthToken(
    val accessToken: String,
    val idToken: String,
    val sessionId: String,
    val uniqueId: String?,
    val uniqueIdType: String?,
    val biometricJWT: String?,
)
