/*
 * Either no statement period is confirmed, or one StatementOption is confirmed.
 */
package com.welronor.mysynchrony.activity

sealed class StatementPeriodConfirmedState {
    data object Unconfirmed : StatementPeriodConfirmedState()
    data class Confirmed(val statementOption: StatementOption) : StatementPeriodConfirmedState()
}
