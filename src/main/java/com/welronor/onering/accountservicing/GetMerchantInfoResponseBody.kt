/*
 * Serializable shape of a merchant-info response, with nested address and location objects.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

/**
 * Only merchantName, address and location are non-null, so a null in any of them fails decoding.
 */
@Serializable
data class GetMerchantInfoResponseBody(
    val merchantName: String,
    val corporateName: String?,
    val phoneNumber: String?,
    val confidenceScore: Int?,
    val address: Address,
    val location: Location
) {
    @Serializable
    data class Address(
        val line1: String?,
        val city: String?,
        val zipCode: String?,
        val countryCode: String?,
        val stateCode: String?
    )

    /**
     * Coordinates stay strings, so numeric use needs parsing first.
     */
    @Serializable
    data class Location(
        val latitude: String?,
        val longitude: String?,
        val locationId: String?
    )
}
