package com.welronor.onering.auth

import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.CreditBasicAuthClient
import com.welronor.onering.core.runSuspendCatching

/**
 * Authentication operations.
 *
 * Includes:
 * - Initiating an OTP.
 * - Authorizing a request in exchange for a token.
 * - Fetching a pre-authenticated link.
 * - Enrolling in persistent login, logging out and revoking.
 * - Reauthorizing.
 *
 * Each call runs its handler and wraps the outcome, or any failure, in a [Result].
 */
object Auth {
    /**
     * Initiates an OTP for the given [client] and [request].
     */
    suspend fun initiateOtp(client: CreditAnonClient, request: InitiateOtp): Result<Unit> =
        runSuspendCatching {
            InitiateOtpHandler.initiate(client, request)
        }

    /**
     * Exchanges the given [client] and [request] for a token.
     */
    suspend fun authorize(client: CreditAnonClient, request: AuthorizeRequest): Result<SyfToken> =
        runSuspendCatching {
            // Handler exceptions don't reach the caller here. They come back as a failed Result,
            // so callers must check it before using the token.
            AuthorizeHandler.exchangeCode(client, request)
        }

    /**
     * Enrolls in persistent login for the given [client] and [request].
     */
    suspend fun persistentLogin(client: CreditAuthClient, request: PersistLoginRequest): Result<String> =
        runSuspendCatching {
            // This is the only call typed to CreditAuthClient, so an anonymous or basic-auth
            // client won't compile in its place.
            PersistentLoginHandler(client, request)
        }

    /**
     * Logs out with the given [client] and [request].
     */
    suspend fun logout(client: CreditBasicAuthClient, request: LogoutRequest): Result<Unit> =
        runSuspendCatching {
            // Logout and revoke both take CreditBasicAuthClient. Changing the client type changes
            // the signature callers depend on.
            LogoutHandler.logout(client, request)
        }

    /**
     * Revokes with the given [client] and [request].
     */
    suspend fun revoke(client: CreditBasicAuthClient, request: RevokeRequest): Result<RevokeResponse> =
        runSuspendCatching {
            RevokeHandler.revoke(client, request)
        }

    /**
     * Reauthorizes with the given [client] and [request].
     */
    suspend fun reauthorize(client: CreditAnonClient, request: ReauthorizeRequest): Result<ReauthorizeResponse> =
        runSuspendCatching {
            // Reauthorizing uses the anonymous client, like the first authorize, not
            // CreditAuthClient.
            ReauthorizeHandler(client, request)
        }

    /**
     * Gets the pre-authenticated link for the given [client] and [request].
     */
    suspend fun getPreAuthenticatedLink(
        client: CreditAnonClient,
        request: GetPreAuthenticatedLinkRequest,
    ): Result<PreAuthenticatedLinkResponse> =
        runSuspendCatching {
            GetPreAuthenticatedLinkHandler.fetchPreAuthenticatedLink(client, request)
        }
}
