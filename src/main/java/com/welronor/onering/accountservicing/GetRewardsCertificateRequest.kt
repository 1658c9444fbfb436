/*
 * Holds the inputs for a certificate lookup; the handler sends every field as a header or query
 * parameter.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class GetRewardsCertificateRequest(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val clientId: String,
    val certificateNumber: String? = null,
    val certificateRequestType: CertificateRequestType
)
