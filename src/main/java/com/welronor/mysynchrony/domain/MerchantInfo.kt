package com.welronor.mysynchrony.domain

/**
 * Where a transaction's merchant is: names, phone and address, with the lookup's confidence score.
 */
data class MerchantInfo(
    val merchantName: String?,
    val corporateName: String?,
    val phoneNumber: String?,
    val confidenceScore: String,
    val address: Address,
    val location: Location,
)
