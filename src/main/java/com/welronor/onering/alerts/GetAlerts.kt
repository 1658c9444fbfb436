/*
 * Carries the account identifier and type that fetchAlerts sends as query parameters.
 */
package com.welronor.onering.alerts

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class GetAlerts(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
)
