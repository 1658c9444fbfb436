/*
 * Fetches the brand list from an injected OneRing instance and converts each SDK client entry into
 * a domain Brand, keeping the list order. The work runs on Dispatchers.Default. Any exception,
 * including a failed SDK result unwrapped by getOrThrow, becomes a failed Result through
 * OneRingMapper.mapError.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.OneRing
import com.welronor.onering.brands.domain.Brand
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [BrandsRepository] that bridges the domain to the brands SDK.
 */
class OneRingBrandsRepository @Inject constructor(
    val oneRing: OneRing,
) : BrandsRepository {

    override suspend fun getBrands(): Result<List<Brand>> = withContext(Dispatchers.Default) {
        try {
            // An empty clients list gives a successful empty list, not a failure.
            val brandsResult = oneRing.getBrands().getOrThrow()
            Result.success(
                brandsResult.clients.map { oneRingBrand ->
                    Brand(
                        clientId = oneRingBrand.clientId,
                        name = oneRingBrand.name,
                        logo = oneRingBrand.logo,
                        supported = oneRingBrand.supported,
                        callbackUrl = oneRingBrand.callBackUrl,
                        registrationURL = oneRingBrand.registrationURL,
                    )
                }
            )
        } catch (exception: Exception) {
            Result.failure(OneRingMapper.mapError(exception))
        }
    }
}
