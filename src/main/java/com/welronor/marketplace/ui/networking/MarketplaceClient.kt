/*
 * Tags which credit client is in use, so callers branch on Anonymous or Authenticated to reach it.
 */
package com.welronor.marketplace.ui.networking

import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.CreditAuthClient

sealed interface MarketplaceClient {
    data class Anonymous(val anonClient: CreditAnonClient):  MarketplaceClient
    data class Authenticated(val authClient: CreditAuthClient):  MarketplaceClient
}
