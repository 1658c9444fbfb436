/*
 * Fetches the list of brands, wrapping the outcome in a Result.
 */
package com.welronor.mysynchrony.data

import com.welronor.onering.brands.domain.Brand

interface BrandsRepository {
    suspend fun getBrands(): Result<List<Brand>>
}
