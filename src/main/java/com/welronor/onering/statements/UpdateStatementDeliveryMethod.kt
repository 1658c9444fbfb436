/*
 * Pairs an account with the statement delivery method chosen for it.
 */
package com.welronor.onering.statements

import com.welronor.onering.core.domain.Account

data class UpdateStatementDeliveryMethod(
    val account: Account,
    val statementDeliveryMethod: StatementDeliveryMethod
)
