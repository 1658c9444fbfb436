/*
 * Defines the payment-account operations for one account, identified by id and id type: delete,
 * add and list. Each reports its outcome as a Result.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.domain.AccountType
import com.welronor.mysynchrony.domain.PaymentMethod

interface PaymentAccountRepository {
    suspend fun deletePaymentAccount(
        accountId: String,
        accountIdType: String,
        paymentAccountId: String
    ): Result<Unit>
    /**
     * The nickname is the only optional input; the success value is a String.
     */
    suspend fun addPaymentAccount(
        accountId: String,
        accountIdType: String,
        accountNumber: String,
        accountType: AccountType,
        nickname: String?,
        routingTransitNumber: String
    ): Result<String>
    suspend fun getPaymentAccounts(
        accountId: String,
        accountIdType: String,
    ): Result<List<PaymentMethod>>
}
