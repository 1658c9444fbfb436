/*
 * Describes a serializable request body that groups auth parameters, device info, user credentials
 * and a flow id, with each nested class serialized as a child object.
 */
package com.welronor.onering.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request body for authentication, built as a data class. */
@Serializable
data class AuthenticateRequestBody(
    val auth: Auth,
    val deviceInfo: DeviceInfo,
    val flowId: String,
    val userInfo: UserInfo,
) {
    @Serializable
    data class Auth(
        val appId: String,
        val codeChallenge: String,
        val codeChallengeMethod: String,
        val redirectUri: String,
        val scope: String,
        val state: String,
    )

    @Serializable
    data class DeviceInfo(
        val blackBox: String,
    )

    /**
     * The username property is serialized under the name "userId", so its Kotlin name and
     * serialized key differ.
     */
    @Serializable
    data class UserInfo(
        val password: String,
        @SerialName("userId") val username: String,
    )
}
