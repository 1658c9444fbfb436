/*
 * Carries one token string through kotlinx.serialization as a one-field data class.
 */
package com.welronor.onering.statements

import kotlinx.serialization.Serializable

@Serializable
data class TokenResponse(
    val token: String
)
