/*
 * Contract for marketplace data: match brand names into one display string, and fetch offers and
 * the brand mapping as Results.
 */
package com.welronor.mysynchrony.data

import com.welronor.marketplace.marketplace.Offers
import com.welronor.marketplace.ui.models.BrandMapping

interface MPRepository {
    fun matchBrandNames(
        owcsBrandMapping: List<BrandMapping>,
        brandsFromMysync: List<String>
    ): String

    suspend fun fetchOffers(brand: String): Result<Offers>
    suspend fun fetchMarketplaceBrandMapping(): Result<List<BrandMapping>>
}
