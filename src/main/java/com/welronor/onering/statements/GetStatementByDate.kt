/*
 * Holds the account, statement date and optional insert value needed to fetch one statement.
 */
package com.welronor.onering.statements

import com.welronor.onering.core.domain.Account

data class GetStatementByDate(
    val account: Account,
    val statementDate: String,
    val statementInsert: String?
)
