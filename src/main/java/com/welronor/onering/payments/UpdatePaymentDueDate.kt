/*
 * Immutable request to change an account's payment due day, with the new day kept as unvalidated
 * text.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class UpdatePaymentDueDate(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val newDueDay: String,
    val sendLetter: Boolean,
)
