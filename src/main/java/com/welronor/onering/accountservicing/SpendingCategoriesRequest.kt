/*
 * Carries an account id, its id type and a nullable statement date for a spending-categories
 * request.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import java.time.LocalDate

data class SpendingCategoriesRequest(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val statementDate: LocalDate?,
)
