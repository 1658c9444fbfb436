package com.welronor.onering.auth

/**
 * Maps persistentLoginId to biometricJWT; uniqueId fields are
 * set afterwards.
 */
fun SyfTokenResponseBody.toSyfToken(): SyfToken = SyfToken(
    accessToken = accessToken,
    idToken = idToken,
    sessionId = sessionId,
    biometricJWT = persistentLoginId,
    linkId = linkId,
)
