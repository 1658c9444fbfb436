/*
 * Gives callers one entry point for six content requests, each a suspend function that passes the
 * same CreditAnonClient and its request object straight to a matching handler. Each handler's
 * outcome comes back wrapped by runSuspendCatching as a Result, so callers get a typed Result
 * rather than calling the handlers themselves.
 */
package com.welronor.onering.owcs

import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.runSuspendCatching

/**
 * Has no fields, so the calls share no state here and can be made in any order or at the same
 * time.
 */
object OWCSServices {

    suspend fun getDynamicUrls(
        client: CreditAnonClient,
        request: GetDynamicUrlData
    ): Result<DynamicUrlResponse> = runSuspendCatching {
        GetDynamicUrlHandler.fetch(client, request)
    }

    suspend fun getMarketplaceData(
        client: CreditAnonClient,
        request: GetMarketplaceData
    ): Result<MarketplaceDataResponse> = runSuspendCatching {
        GetMarketplaceDataHandler.fetchMarketplaceData(client, request)
    }

    suspend fun getOWCSDigitalCardHelpText(
        client: CreditAnonClient,
        request: GetOWCSDigitalCardHelpTextData
    ): Result<DigitalCardHelpTextResponse> = runSuspendCatching {
        GetOWCSDigitalCardHelpTextHandler.fetchDigitalCardHelpText(client, request)
    }

    suspend fun getOWCSRewards(
        client: CreditAnonClient,
        request: GetOWCSRewardsData
    ): Result<OWCSRewardsResponse> = runSuspendCatching {
        GetOWCSRewardsHandler.fetchRewards(client, request)
    }

    suspend fun getOWCSStatementDisclosure(
        client: CreditAnonClient,
        request: GetOWCSStatementDisclosureData
    ): Result<OWCSStatementDisclosureResponse> = runSuspendCatching {
        GetOWCSStatementDisclosureHandler.fetchDisclosure(client, request)
    }

    /**
     * Follows the same pattern as the methods above even though its name lacks the get prefix.
     */
    suspend fun owcsGetPages(
        client: CreditAnonClient,
        request: GetOWCSPageData
    ): Result<OWCSPageContentResponse> = runSuspendCatching {
        GetOWCSPagesHandler.fetchPageContent(client, request)
    }
}
