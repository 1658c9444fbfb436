/*
 * Groups the client, account identity, optional statement date and app name into one immutable
 * value that is passed around as a unit.
 */
package com.welronor.onering.spendcategories.ui

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.ui.theme.ui.AppName
import java.time.LocalDate

data class SpendingCategoriesParameters
/**
 * Only code in the same module can construct it.
 */
internal constructor(
    val creditAuthClient: CreditAuthClient,
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val statementDate: LocalDate?,
    val appName: AppName,
)
