/*
 * Carries the session id that persistent-login enrollment sends as a request header.
 */
package com.welronor.onering.auth

data class PersistLoginRequest(
    val sessionId: String,
)
