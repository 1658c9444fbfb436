/*
 * Holds an access token with an optional refresh token, which may be null.
 */
package com.welronor.onering.core.networking.domain

data class BearerToken(
    val accessToken: String,
    val refreshToken: String? = null,
) {
    init {
        // A blank or whitespace-only access token throws IllegalArgumentException at construction.
        require(value = accessToken.isNotBlank()) {
            "Invalid BearerToken.value: '$accessToken'"
        }
    }
}
