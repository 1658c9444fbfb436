/*
 * Input for the merchant lookup; a null flag omits that query parameter.
 */
package com.welronor.onering.accountservicing

data class GetMerchantInfoRequest(
    val merchantId: String,
    val enableThirdPartySearch: Boolean?,
)
