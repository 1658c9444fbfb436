/*
 * Contract for exposing the current login phase and its matching client.
 */
package com.welronor.marketplace.ui.networking

interface MarketplaceClientProvider {
    val authState: AuthState

    val client: MarketplaceClient
    fun updateAuthState(state: AuthState)
}
