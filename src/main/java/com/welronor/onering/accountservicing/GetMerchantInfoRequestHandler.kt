/*
 * Copies a merchant info response body field by field into MerchantInfo, building its nested
 * Address and Location from the body's address and location objects.
 */
package com.welronor.onering.accountservicing

internal fun GetMerchantInfoResponseBody.toMerchantInfo(): MerchantInfo {
    return MerchantInfo(
        this.merchantName,
        this.corporateName,
        this.phoneNumber,
        this.confidenceScore,
        MerchantInfo.Address(this.address.line1, this.address.city, this.address.zipCode, this.address.countryCode, this.address.stateCode),
        MerchantInfo.Location(this.location.latitude, this.location.longitude, this.location.locationId),
    )
}
