/*
 * Credit limit change response; each field defaults to null, so keys missing from the payload
 * still decode.
 */
package com.welronor.onering.creditline

import kotlinx.serialization.Serializable

@Serializable
data class CreditLimitChangeResponseBody(
    val creditLimit: String? = null,
    val fullApproval: Boolean? = null,
    var requestLimit: String? = null
)
