/*
 * Wraps the OneRing SDK's auth calls so each one returns a Kotlin Result holding domain values.
 * Each method gets OneRing from the Provider at call time and unwraps the SDK result with
 * getOrThrow. Any Exception, whether thrown by the SDK or by that unwrap, goes through
 * OneRingMapper.mapError into a failed Result.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.OneRing
import com.welronor.mysynchrony.domain.Auth
import com.welronor.mysynchrony.domain.LoginType
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [AuthRepository] that bridges the domain to the OneRing SDK.
 */
class OneRingAuthRepository @Inject constructor(
    private val oneRingProvider: Provider<OneRing>,
) : AuthRepository {

    override suspend fun exchangeAuthCode(
        authCode: String,
        clientId: String,
        codeVerifier: String,
        loginType: LoginType,
    ): Result<Auth> = withContext(Dispatchers.Default) {
        try {
            // The instance is fetched inside the try, so a failure to obtain it is also mapped
            // instead of propagating.
            val oneRing = oneRingProvider.get()
            // getOrThrow turns a failed SDK result into an exception, so both kinds of failure
            // reach the single catch below.
            val authResult = oneRing.exchangeAuthCode(authCode, clientId, codeVerifier)
                .getOrThrow()
            // loginType is not part of the SDK result. It is copied from the caller's argument
            // into the Auth.
            Result.success(
                Auth(
                    accessToken = authResult.accessToken,
                    idToken = authResult.idToken,
                    sessionId = authResult.sessionId,
                    uniqueId = authResult.uniqueId,
                    uniqueIdType = authResult.uniqueIdType,
                    loginType = loginType,
                )
            )
        } catch (exception: Exception) {
            Result.failure(OneRingMapper.mapError(exception))
        }
    }

    /**
     * Unlike exchangeAuthCode, this and the methods below stay on the caller's dispatcher.
     */
    override suspend fun logout(): Result<Unit> = try {
        // The SDK's success value is dropped; only whether the call succeeded matters.
        oneRingProvider.get().logout().getOrThrow()
        Result.success(Unit)
    } catch (exception: Exception) {
        Result.failure(OneRingMapper.mapError(exception))
    }

    override suspend fun revokeToken(accessToken: String): Result<Unit> = try {
        oneRingProvider.get().revokeToken(accessToken).getOrThrow()
        Result.success(Unit)
    } catch (exception: Exception) {
        Result.failure(OneRingMapper.mapError(exception))
    }

    override suspend fun enrollPersistentLogin(sessionId: String): Result<String> = try {
        val oneRing = oneRingProvider.get()
        // The success value is exactly what enrollPersistentLogin yields for the session.
        Result.success(oneRing.enrollPersistentLogin(sessionId).getOrThrow())
    } catch (exception: Exception) {
        Result.failure(OneRingMapper.mapError(exception))
    }
}
