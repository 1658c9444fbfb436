/*
 * Serializable response body holding the single code returned by authentication.
 */
package com.welronor.onering.auth

import kotlinx.serialization.Serializable

@Serializable
data class AuthenticateResponseBody(
    val code: String,
)
