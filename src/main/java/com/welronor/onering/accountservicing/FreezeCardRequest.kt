/*
 * Holds one freeze request's account, optional account-id type, freeze flag and instrument
 * reference; as a data class, it compares by these four values.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class FreezeCardRequest(
    override val accountId: AccountId,
    override val accountIdType: AccountIdType?,
    override val freezeFlag: Boolean,
    override val paymentInstrumentReferenceId: String,
) : FreezeAndUnfreezeRequest
