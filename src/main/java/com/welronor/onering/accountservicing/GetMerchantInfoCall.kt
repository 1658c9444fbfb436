/*
 * Module-internal suspend wrapper that passes the client and request straight to
 * GetMerchantInfoHandler and returns its MerchantInfo.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient

/**
 * Get the merchant info
 */
@JvmSynthetic
internal suspend fun getMerchantInfoCall(
    client: CreditAuthClient,
    request: GetMerchantInfoRequest,
): MerchantInfo {
    return GetMerchantInfoHandler(client, request)
}
