/*
 * Holds a mutable login phase and maps it to a client wrapper: PRE_LOGIN yields Anonymous around
 * anonClient, POST_LOGIN yields Authenticated around authClient. Both clients are supplied up
 * front, and updateAuthState is the only way to switch phases.
 */
package com.welronor.marketplace.ui.networking

import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.CreditAuthClient

class DefaultMarketplaceClientProvider(
    val anonClient: CreditAnonClient,
    val authClient: CreditAuthClient,
    currentAuthState: AuthState = AuthState.PRE_LOGIN
    ): MarketplaceClientProvider {

    override var authState: AuthState = currentAuthState
        private set

    /**
     * A new wrapper is built on every read, so a wrapper obtained before updateAuthState still
     * points at the old phase's client.
     */
    override val client: MarketplaceClient
        get() {
            when (authState) {
                AuthState.PRE_LOGIN -> {
                    return MarketplaceClient.Anonymous(
                        anonClient = anonClient
                    )
                }
                AuthState.POST_LOGIN -> {
                    return MarketplaceClient.Authenticated(
                        authClient = authClient
                    )
                }
            }
        }

    override fun updateAuthState(state: AuthState) {
        this.authState = state
    }
}
