/*
 * Module-internal coroutine entry point that delegates to
 * GetRewardsCertificateHandler.fetchCertificate and returns its response as is.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient

/**
 * Get the rewards certificate
 */
@JvmSynthetic
internal suspend fun getRewardsCertificateCall(
    client: CreditAuthClient,
    request: GetRewardsCertificateRequest,
): GetRewardsCertificateResponse {
    return GetRewardsCertificateHandler.fetchCertificate(client, request)
}
