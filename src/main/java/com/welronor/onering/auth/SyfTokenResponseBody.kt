package com.welronor.onering.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the token response returned after login.
 */
@Serializable
public data class SyfTokenResponseBody(
    @SerialName("access_token") val accessToken: String,
    @SerialName("id_token") val idToken: String,
    @SerialName("session_id") val sessionId: String,
    val persistentLoginId: String? = null,
    @SerialName("link_id") val linkId: String? = null,
)
