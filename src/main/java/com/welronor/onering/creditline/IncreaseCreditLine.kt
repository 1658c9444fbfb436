/*
 * Holds one credit line increase request; requestedLimit stays text until the handler parses it
 * into an Int for the request body.
 */
package com.welronor.onering.creditline

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class IncreaseCreditLine(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val requestedLimit: String,
    val income: Int,
) {
    companion object
}
