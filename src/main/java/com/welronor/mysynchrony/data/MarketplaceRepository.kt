/*
 * Implements the marketplace contract on top of the SDK and OneRing. Brand mappings come from the
 * SDK's content callback and offers come from OneRing. matchBrandNames combines a fetched mapping
 * with the user's brands into one comma-separated string.
 */
package com.welronor.mysynchrony.data

import com.welronor.marketplace.marketplace.Offers
import com.welronor.marketplace.ui.models.BrandMapping
import com.welronor.mysynchrony.OneRing
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.owcs.OWCSContentOrigins
import com.welronor.synchronysdk.owcs.OWCSErrorResponse
import com.welronor.synchronysdk.owcs.OWCSMarketplaceCallback
import com.welronor.synchronysdk.owcs.OWCSMarketplaceResponse
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MarketplaceRepository @Inject constructor(
    private val syf: Syf,
    private val oneRing: OneRing,
) : MPRepository {
    override fun matchBrandNames(
        owcsBrandMapping: List<BrandMapping>,
        brandsFromMysync: List<String>
    ): String {
        // With no mapping entries there is nothing to match, so the result is empty even when
        // brands are given.
        if (owcsBrandMapping.isEmpty()) return ""
        val retStrings = ArrayList<String>()

        // Each brand is checked against every mapping entry. A display name that appears twice
        // adds two brand names, and a null brandName adds an empty entry.
        brandsFromMysync.forEach { brand ->
            owcsBrandMapping.forEach { product ->
                if (product.productDisplayName == brand) {
                    retStrings += product.brandName ?: ""
                }
            }
        }
        // ArrayList.toString gives "[x, y]", and stripping the brackets leaves "x, y". For
        // example, brands ["A", "B"] mapped to x and y produce "x, y".
        return retStrings.toString()
            .replace("[", "").replace("]", "")
    }

    override suspend fun fetchOffers(brand: String) : Result<Offers> {
        return try {
            // getOrThrow turns a failed OneRing Result into an exception, and the catch wraps that
            // same throwable back into a failure.
            Result.success( oneRing.fetchOffers( brand ).getOrThrow() )
        } catch( e: Throwable ) {
            Result.failure( e )
        }
    }

    override suspend fun fetchMarketplaceBrandMapping(): Result<List<BrandMapping>> =
        suspendCoroutine { continuation ->
            syf.getMarketplaceData(object : OWCSMarketplaceCallback {
                override fun onOWCSMarketplaceFailure(errorResponse: OWCSErrorResponse?) =
                    continuation.resume(Result.failure(Exception()))

                override fun onOWCSMarketplaceSuccess(response: OWCSMarketplaceResponse?) {
                    // Null entries and null fields become empty strings. Only a null list reaches
                    // the failure below, because let returns Unit for a non-null list, so the
                    // elvis is never taken.
                    response?.productBrandMapping?.map { mapping ->
                        BrandMapping(
                            productDisplayName = mapping?.productDisplayName ?: "",
                            brandName = mapping?.brandName ?: "",
                        )
                    }?.let {
                        continuation.resume(Result.success(it))
                    } ?: continuation.resume(Result.failure(Exception("Product brand mapping is null")))
                }
            }, marketplaceTemplate, OWCSContentOrigins.MYSYNCHRONY)
        }

    private val marketplaceTemplate: String
        get() = "1647402181376"
}
