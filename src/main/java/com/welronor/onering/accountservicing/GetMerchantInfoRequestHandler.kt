package com.welronor.onering.accountservicing

/**
 * Arguments are positional, so this order must match MerchantInfo's constructor parameters.
 */
internal fun GetMerchantInfoResponseBody.toMerchantInfo(): MerchantInfo {
    return MerchantInfo(
        this.merchantId,
        this.displayName,
        this.phoneNumber,
        this.category,
        MerchantInfo.Address(this.address.line1, this.address.city, this.address.state, this.address.postalCode, this.address.country),
        MerchantInfo.Location(this.location.latitude, this.location.longitude, this.location.distance),
    )
}
