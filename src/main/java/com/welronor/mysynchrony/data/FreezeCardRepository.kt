/*
 * Declares card-freeze operations: fetching the freeze disclosure for a session and app, listing
 * an account's payment instruments, and freezing or unfreezing by payment instrument reference id,
 * all returning a Result.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.accountsummary.accountservices.FreezeCardDisclosure
import com.welronor.mysynchrony.domain.AccountPaymentInstrument

interface FreezeCardRepository {
    suspend fun getFreezeCardDisclosure(sessionId: String, appId: String): Result<FreezeCardDisclosure>
    suspend fun getPaymentInstruments(
        accountId: String,
        accountIdType: String
    ): Result<List<AccountPaymentInstrument>>

    /**
     * A single freeze flag covers both directions, so the same call both freezes and unfreezes.
     */
    suspend fun setCardFrozen(
        accountId: String,
        accountIdType: String,
        freeze: Boolean,
        paymentInstrumentReferenceId: String
    ): Result<Unit>

    suspend fun setPaymentInstrumentFrozen(
        accountId: String,
        accountIdType: String,
        freeze: Boolean,
        paymentInstrumentReferenceId: String
    ): Result<Unit>
}
