/*
 * Maps an info sheet title to an analytics page name by comparing it with localized string
 * resources. A match therefore requires the exact resolved text for the current locale.
 */
@file:JvmName("PayLaterAnalyticsKt")

package com.welronor.mysynchrony.accountsummary.loan

import android.content.Context
import com.welronor.mysynchrony.R

fun resolvePageName(context: Context, title: String): String = mapTitleToPageName(context, title)

private fun mapTitleToPageName(context: Context, title: String): String {
    // Conditions are checked top to bottom and the first match wins; any other title maps to an
    // empty name.
    return when {
        title == context.getString(R.string.loans_amount_due_title) -> "amountdue"
        title == context.getString(R.string.loans_loan_balance_title) -> "loanbalance"
        title == context.getString(R.string.loan_details_payoff) -> "payoffamount"
        title == context.getString(R.string.loans_loan_info_title) -> "loaninfo"
        title == context.getString(R.string.loans_promotion_code_title) -> "promostatus"
        title == context.getString(R.string.loans_introductory_apr_title) -> "introstatus"
        else -> ""
    }
}
