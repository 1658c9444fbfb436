/*
 * Exposes marketplace offer and offer-metadata lookups as suspend functions that return a Result
 * rather than the raw value. getOffers and getOffersMetadata are overloaded on client type, so
 * passing a CreditAuthClient or a CreditAnonClient selects the matching handler at compile time;
 * personalized offers take only an anonymous client.
 */
package com.welronor.marketplace.marketplace

import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.runSuspendCatching

object Marketplace {

    /**
     * [getOffers] will retrieve offers for an authenticated [CreditAuthClient].
     */
    suspend fun getOffers(
        client: CreditAuthClient,
        settings: GetOffersRequestSettings
    ): Result<Offers> = runSuspendCatching {
        // The handler's value becomes the success value of the returned Result through
        // runSuspendCatching.
        GetOffersHandler(client = client, settings = settings)
    }

    /**
     * Authenticated counterpart of the anonymous getOffersMetadata overload below; the settings
     * pass through unchanged.
     */
    suspend fun getOffersMetadata(
        client: CreditAuthClient,
        settings: GetOffersMetadataRequestSettings
    ): Result<OfferMetadata> =
        runSuspendCatching {
            GetOffersMetadataHandler(client, settings)
        }

    /**
     * [getPersonalizedOffers] will retrieve personalized offers.
     */
    suspend fun getPersonalizedOffers(
        client: CreditAnonClient,
        settings: PersonalizedOffersRequest
    ): Result<Offers> = runSuspendCatching {
        PersonalizedOffersHandler(client = client, settings = settings)
    }

    /**
     * [getOffers] will retrieve offers for an anonymous [CreditAnonClient].
     */
    suspend fun getOffers(
        client: CreditAnonClient,
        settings: GetOffersRequestSettings
    ): Result<Offers> =
        runSuspendCatching {
            // Takes the same settings type as the authenticated overload but is served by the
            // anonymous handler.
            GetOffersAnonHandler(client = client, settings = settings)
        }


    suspend fun getOffersMetadata(
        client: CreditAnonClient,
        settings: GetOffersMetadataRequestSettings
    ): Result<OfferMetadata> =
        runSuspendCatching {
            GetOffersMetadataAnonHandler(client, settings)
        }
}
