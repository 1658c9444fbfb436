/*
 * Bundles a credit client, account identity, app name and an optional statement date into one
 * value; being a data class, it gets equality, hashing, copy and toString from these five
 * properties.
 */
package com.welronor.mysynchrony.domain

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.ui.theme.ui.AppName
import java.time.LocalDate

data class SpendingCategoriesParameters(
    val creditAuthClient: CreditAuthClient,
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val appName: AppName,
    val statementDate: LocalDate?,
)
