/*
 * Names the token to revoke and which kind it is.
 */
package com.welronor.onering.auth

data class RevokeRequest(
    val token: String,
    val tokenTypeHint: TokenTypeHint
) {
    /**
     * Each value holds the exact token_type_hint string.
     */
    enum class TokenTypeHint(val value: String) {
        REFRESH_TOKEN("refresh_token"),
        ACCESS_TOKEN("access_token")
    }
}
