/*
 * Maps merchant-info error codes to enum values with messages.
 */
package com.welronor.onering.accountservicing

enum class GetMerchantInfoError(val msg: String) {
    FAILURE("Unable to fetch Merchant details for the given merchantId, Please check the merchantId."),
    GENERIC_ERROR("UNKNOWN");
    companion object {
        /**
         * Only "5000" gives FAILURE; every other code gives GENERIC_ERROR.
         */
        fun fromCode(code: String) = when (code) {
            "5000" -> FAILURE
            else -> GENERIC_ERROR
        }
    }
}
