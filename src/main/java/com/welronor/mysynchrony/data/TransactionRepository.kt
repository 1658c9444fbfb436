/*
 * Declares the data layer's suspending transaction operations, each returning its outcome wrapped
 * in a Result.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.domain.MerchantInfo
import com.welronor.onering.accountservicing.TransactionCycleType
import com.welronor.onering.transactiondisputes.CheckDisputesEligibility
import com.welronor.onering.transactiondisputes.TransactionEligibilityResponse
import java.time.LocalDate

interface TransactionRepository {
    /**
     * Defaults let a caller pass only the account id and its id type. The returned
     * TransactionsResponse pairs the transactions with a cursor string.
     */
    suspend fun fetch(
        accountId: String,
        accountIdType: String,
        cursor: String = "",
        statementDate: String? = null,
        transactionCycleType: TransactionCycleType = TransactionCycleType.ALL
    ): Result<TransactionsResponse>

    /**
     * Takes the statement date as a nullable LocalDate, whereas fetch takes it as a nullable
     * String.
     */
    suspend fun fetchSpendingCategories(
        accountId: String,
        accountIdType: String,
        statementDate: LocalDate?
    ): Result<SpendingCategoriesResult>

    suspend fun fetchMerchantInfo(id: String): Result<MerchantInfo>

    suspend fun checkDisputesEligibility(
        accountId: String,
        accountIdType: String,
        transaction: CheckDisputesEligibility.Transaction,
        channelId: String
    ): Result<List<TransactionEligibilityResponse>>
}
