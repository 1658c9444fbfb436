/*
 * Describes a merchant. Only the name is required; the corporate name, phone, confidence score and
 * every address and location field may be null. Latitude and longitude are kept as strings.
 */
package com.welronor.onering.accountservicing

data class MerchantInfo(
    val merchantName: String,
    val corporateName: String?,
    val phoneNumber: String?,
    val confidenceScore: Int?,

    val address: Address,
    val location: Location,
) {
    data class Address(
        val line1: String?,
        val city: String?,
        val zipCode: String?,
        val countryCode: String?,
        val stateCode: String?,
    )

    data class Location(
        val latitude: String?,
        val longitude: String?,
        val locationId: String?,
    )
}
