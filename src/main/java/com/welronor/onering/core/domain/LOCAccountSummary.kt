/*
 * Holds one account's identifiers, display text and registration flags as immutable values; only
 * nickname may be null, and equality compares every field.
 */
package com.welronor.onering.core.domain

data class LOCAccountSummary (
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val accountNumberDisplay: String,
    val accountType: AccountType,
    val lineOfBusiness: String,
    val nickname: String?,
    val productName: String,
    val registered: Boolean,
    val eligibleForAutoRegistration: Boolean,
    val transferable: Boolean,
    val registeredByVirtueOf: String,
    val allowable : Boolean
) {
    companion object
}
