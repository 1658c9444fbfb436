package com.welronor.onering.brands

/**
 * Anonymous call to retrieve the list of supported brands
 *
 * @param syfAppId The App's Id.
 */
data class GetBrands(
    val syfAppId: String,
)
