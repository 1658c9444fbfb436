/*
 * Carries the account identifier and its identifier type for an alert enrollment request.
 */
package com.welronor.onering.alerts

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class EnrollAlerts(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
)
