/*
 * Pairs a nullable syfId with a list of account summaries.
 */
package com.welronor.mysynchrony.domain

data class AccountSummaries(
    val syfId: String?,
    val accountSummaries: List<AccountSummary>
)
