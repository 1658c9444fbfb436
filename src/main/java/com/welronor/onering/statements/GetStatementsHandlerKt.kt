/*
 * Turns a statements response body into domain Statement values: toStatements maps each response
 * entry through toStatement, which parses the three date strings, wraps the amount and passes the
 * remaining detail fields through unchanged.
 */
@file:JvmName("GetStatementsHandlerKt")

package com.welronor.onering.statements

import com.welronor.onering.core.domain.Amount
import com.welronor.onering.core.domain.Statement
import java.time.LocalDate

fun StatementsResponseBody.Statement.toStatement(): Statement {
    // LocalDate.parse accepts only ISO yyyy-MM-dd text; other input throws DateTimeParseException
    // out of this function.
    val date = LocalDate.parse(this.statementDate)
    val insert = this.statementDetails.statementInsert
    val amount = Amount(this.statementDetails.statementAmount)
    val startDate = LocalDate.parse(this.statementDetails.statementStartDate)
    val endDate = LocalDate.parse(this.statementDetails.statementEndDate)
    val changeInTerms = this.statementDetails.changeInTerms
    val ebillAvailable = this.statementDetails.ebillAvailable

    // Arguments are positional, so their order must match the Statement constructor.
    return Statement(
        date,
        insert,
        amount,
        startDate,
        endDate,
        changeInTerms,
        ebillAvailable
    )
}

fun StatementsResponseBody.toStatements(): List<Statement> {
    return this.statements.map { it.toStatement() }
}
