/*
 * Carries an account summaries result: the consent flag, a nullable syfId and the LOC summaries
 * list.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.LOCAccountSummary

data class AccountSummariesResponse(
    val electronicConsent: Boolean,
    val syfId: String?,
    val listLOCAccountSummaries: List<LOCAccountSummary>,
)
