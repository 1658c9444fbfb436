package com.welronor.onering.auth

/**
 * Maps sessionId to authSessionId and persistentLoginId to persistentLogin; uniqueId fields are
 * set afterwards.
 */
fun SyfTokenResponseBody.toSyfToken(): SyfToken = SyfToken(
    accessToken = accessToken,
    idToken = idToken,
    authSessionId = sessionId,
    persistentLogin = persistentLoginId,
    linkId = linkId,
)
