/*
 * Declares the suspending account operations, from identity verification and summary lookup to
 * card activation, features, autopay and nicknames. Every member except getCardActivationStatus
 * wraps its outcome in a Result, so callers check for failure rather than catch exceptions. Most
 * calls take an identifier together with a string naming its type.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.AccountFeatures
import com.welronor.mysynchrony.domain.AccountSummaries
import com.welronor.mysynchrony.domain.AutoPay
import com.welronor.mysynchrony.domain.CardActivationResponse
import com.welronor.mysynchrony.domain.GetCardActivationResponse

interface AccountRepository {
    suspend fun verifyAccount(
        accountNumber: String,
        ssn: String,
        dateOfBirth: String,
        uniqueIdType: String,
    ): Result<Unit>

    suspend fun getAccountSummaries(
        excludeUnregistered: Boolean,
        autoRegister: Boolean,
        sessionId: String,
        accountIdType: String
    ): Result<AccountSummaries>

    /**
     * Card last four, income and payment instrument reference are nullable, so activation can be
     * requested with only the account and CVV2.
     */
    suspend fun activateCard(
        accountId: String,
        accountIdType: String,
        cardLast4: String?,
        cvv2: String,
        income: String?,
        paymentInstrumentReferenceId: String?,
    ): Result<CardActivationResponse>
    suspend fun getAccountFeatures(id: String, idType: String): Result<AccountFeatures>
    suspend fun getAutoPayEnrollmentStatus(
        id: String,
        idType: String,
        isLoan: Boolean
    ): Result<AutoPay.EnrollmentStatus>

    /**
     * Returns the response itself rather than a Result, unlike every other member here.
     */
    suspend fun getCardActivationStatus(
        id: String,
        idType: String
    ): GetCardActivationResponse

    suspend fun getAutoPayEligibility(id: String, idType: String): Result<AutoPay.AutopayEligibilityState>

    suspend fun updateNickname(
        accountId: String,
        accountIdType: String,
        nickname: String
    ): Result<Boolean>

    suspend fun getAccount(
        id: String,
        idType: String
    ): Result<Account>
}
