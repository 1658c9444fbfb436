/*
 * Implements FreezeAndUnfreezeRequest by overriding its properties; the caller sets freezeFlag,
 * and accountIdType may be null.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class UnFreezeCardRequest(
  override val accountId: AccountId,
  override val accountIdType: AccountIdType?,
  override val freezeFlag: Boolean,
  override val paymentInstrumentReferenceId: String,
) : FreezeAndUnfreezeRequest
