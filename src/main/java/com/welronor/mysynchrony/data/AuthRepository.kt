/*
 * Exchanges an authorization code, client id and code verifier for Auth, revokes tokens, logs out
 * and enrolls persistent login, each returning Result.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.domain.Auth
import com.welronor.mysynchrony.domain.LoginType

interface AuthRepository {
    suspend fun logout(): Result<Unit>
    suspend fun exchangeAuthCode(
        authCode: String,
        clientId: String,
        codeVerifier: String,
        loginType: LoginType
    ): Result<Auth>

    suspend fun revokeToken(accessToken: String): Result<Unit>
    suspend fun enrollPersistentLogin(sessionId: String): Result<String>
}
