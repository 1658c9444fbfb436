/*
 * Decodes the token reply, reading only the access_token field into accessToken.
 */
package com.welronor.onering.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetTokenResponseBody(
    @SerialName("access_token")
    val accessToken:  String
)
