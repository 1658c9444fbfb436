/*
 * Holds the access token and session id produced by a successful PSCC login.
 */
package com.welronor.mysynchrony.data

data class PSCCLegacyToken(
    val accessToken: String,
    val sessionId: String
)
