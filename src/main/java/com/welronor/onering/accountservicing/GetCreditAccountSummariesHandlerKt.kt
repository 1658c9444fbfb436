/*
 * Converts the raw credit-accounts response into domain LOCAccountSummary values. toSummaryList
 * first narrows the accounts with filterAccounts, which keeps three line-of-business codes and can
 * also require registration, then copies each survivor's info, product and registration fields
 * into a summary.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.domain.AccountType
import com.welronor.onering.core.domain.LOCAccountSummary

/**
 * Only accounts kept by filterAccounts are mapped, each as a credit card; a missing servicing
 * block gives allowable false.
 */
internal fun GetCreditAccountsResponseBody.toSummaryList(excludeUnregistered: Boolean): List<LOCAccountSummary> =
    accounts
        .filterAccounts(excludeUnregistered)
        .map { account ->
            with(account) {
                LOCAccountSummary(
                    accountId = AccountId(info.accountId),
                    accountIdType = AccountIdType(info.accountIdType),
                    accountNumberDisplay = info.accountLast4,
                    accountType = AccountType.CREDITCARD,
                    lineOfBusiness = product.lineOfBusiness,
                    nickname = info.nickName,
                    productName = product.displayName,
                    registered = registration.registered,
                    eligibleForAutoRegistration = registration.eligibleForAutoRegistration,
                    transferable = registration.transferable,
                    registeredByVirtueOf = registration.registeredByVirtueOf,
                    allowable = servicing?.allowable ?: false
                )
            }
        }

/**
 * Keeps an account only when its lineOfBusiness exactly matches SETPAY,
 * PAYMENT_SOLUTIONS_CARECREDIT or RETAIL_CARD; any other code, including one that differs only in
 * case, is dropped, and input order is preserved.
 */
fun List<GetCreditAccountsResponseBody.Account>.filterAccounts(excludeUnregistered: Boolean): List<GetCreditAccountsResponseBody.Account> =
    filter { account ->
        when (account.product.lineOfBusiness) {
            "SETPAY",
            "PAYMENT_SOLUTIONS_CARECREDIT",
            "RETAIL_CARD" -> {
                // With excludeUnregistered set, a registered RETAIL_CARD account is kept and an
                // unregistered one dropped; without it, both are kept.
                if (excludeUnregistered) {
                    account.registration.registered
                } else {
                    true
                }
            }
            else -> false
        }
    }
