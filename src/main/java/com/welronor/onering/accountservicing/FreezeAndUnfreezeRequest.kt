/*
 * Declares the fields shared by freeze and unfreeze requests; being sealed, its implementations
 * must stay in this package and module.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

internal sealed interface FreezeAndUnfreezeRequest {
    val accountId: AccountId
    val accountIdType: AccountIdType?
    val freezeFlag: Boolean
    val paymentInstrumentReferenceId: String
}
