package com.welronor.onering.brands

import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.runSuspendCatching

/** Full library interface responsible for handling public functionality */
object Brands {
    /** Generate a random state, Base64-encoded */
    fun getEncodedRandomState(): String = generateRandomState().let(::encodeBase64)

    /**
     * Build the authorization URL for the given environment.
     *
     * @param syfAppId the app ID
     * @param env the environment that you want to launch
     * @param redirectUri the redirect URI
     * @param codeVerifier the code verifier
     * @param callBackUrl the callback URL
     */
    fun buildAuthUrl(
        syfAppId: String,
        env: EnvironmentType,
        redirectUri: String,
        codeVerifier: String,
        callBackUrl: String,
    ) = buildAuthorizeUrl(
        appId = syfAppId,
        env = env,
        redirectUri = redirectUri,
        codeVerifier = codeVerifier,
        callBackUrl = callBackUrl,
    )

    /**
     * Build the URL from the given token data.
     * @param appId the app ID
     * @param idToken the id token
     * @param redirectUri the redirect URI
     * @param codeVerifier the code verifier
     * @param blackBox the black box data
     */
    fun buildTokenUrl(
        appId: String,
        idToken: String,
        redirectUri: String,
        codeVerifier: String,
        blackBox: String,
    ) = buildReauthorizeQuery(
        appId = appId,
        codeVerifier = codeVerifier,
        redirectUri = redirectUri,
        idToken = idToken,
        blackBox = blackBox,
    )

    /**
     * Get the list of available clients
     * @param client the client instance
     * @param request includes the params that need to be passed
     */
    suspend fun getClients(
        client: CreditAnonClient,
        request: GetBrands,
    ) = runSuspendCatching {
        // Arguments are passed by name, so reordering the handler's parameters cannot silently
        // swap client and request.
        GetBrandsHandler.fetchClientBrands(client = client, request = request)
    }
}
