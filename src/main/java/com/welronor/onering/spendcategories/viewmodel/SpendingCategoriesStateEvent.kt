/*
 * Models three kinds of input: an initial load with client and account identity, a date selection
 * with those same fields plus an optional date, and a sort toggle.
 */
package com.welronor.onering.spendcategories.viewmodel

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.networking.credit.CreditAuthClient
import java.time.LocalDate

sealed class SpendingCategoriesStateEvent {
  data class Init
  /**
   * Only code in the same module can create an Init.
   */
  internal constructor(
    val creditAuthClient: CreditAuthClient,
    val accountId: AccountId,
    val accountIdType: AccountIdType,
  ) : SpendingCategoriesStateEvent()

  data class OnDateSelected(
    val creditAuthClient: CreditAuthClient,
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val statementDate: LocalDate?,
  ) : SpendingCategoriesStateEvent()

  /**
   * An object, as it carries no data, so every use is the same instance.
   */
  object SetSortToggle : SpendingCategoriesStateEvent()
}
