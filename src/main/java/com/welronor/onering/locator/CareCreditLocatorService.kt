/*
 * Offers two suspend entry points. Each passes the caller's client and request to a handler call
 * run inside runSuspendCatching and returns that outcome as a Result.
 */
package com.welronor.onering.locator

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.runSuspendCatching

object CareCreditLocatorService {

    suspend fun getProviderLocator(
        client: CreditAuthClient,
        request: GetProviderLocatorRequest,
    ): Result<ProviderSearchResponse> {
        return runSuspendCatching {
            // The handler call's value becomes the Result payload, so its type must match
            // ProviderSearchResponse.
            GetProviderLocatorHandler(client, request)
        }
    }

    suspend fun getProviderTraits(
        client: CreditAuthClient,
        request: GetProviderTraitsRequest,
    ): Result<ProfessionResponse> {
        return runSuspendCatching {
            GetProviderTraitsHandler(client, request)
        }
    }
}
