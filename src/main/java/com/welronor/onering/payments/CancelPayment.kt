/*
 * Holds the account and payment id for a cancellation, and checks the id on construction.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class CancelPayment(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val paymentId: String
) {
    init {
        // Blank or whitespace-only ids throw IllegalArgumentException, also when made through
        // copy().
        require(paymentId.isNotBlank()) { "Invalid CancelPayment.paymentId: '$paymentId'" }
    }
}
