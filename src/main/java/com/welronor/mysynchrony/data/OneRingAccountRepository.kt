/*
 * Adapts the OneRing client to AccountRepository by fetching the client from the injected Provider
 * on each call, running one remote operation, and turning its result into domain models or a
 * mapped error. Most methods unwrap with getOrThrow and send any caught Exception through
 * OneRingMapper.mapError. activateCard uses mapSyncError instead, and verifyAccount maps failures
 * returned by the client through toGenericError. getCardActivationStatus has no catch, so its
 * exceptions reach the caller. The provider is the only state the methods share.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.OneRing
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.AccountFeatures
import com.welronor.mysynchrony.domain.AccountSummaries
import com.welronor.mysynchrony.domain.AccountSummary
import com.welronor.mysynchrony.domain.AutoPay
import com.welronor.mysynchrony.domain.CardActivationResponse
import com.welronor.mysynchrony.domain.GenericError
import com.welronor.mysynchrony.domain.GetCardActivationResponse
import com.welronor.onering.core.networking.ResponseError
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * The Provider is asked for a OneRing inside every method rather than once at construction, so
 * each operation uses whatever instance the provider returns at that moment.
 */
class OneRingAccountRepository @Inject constructor(
    private val oneRingProvider: Provider<OneRing>,
) : AccountRepository {

    // Translates a OneRing response error code into the app's error code; non-response errors get the default.
    private fun Throwable.toGenericError(): GenericError {
        return try {
            // The cast throws ClassCastException for any Throwable that is not a ResponseError,
            // and the catch below handles that case.
            val apiException = this as ResponseError
            // For example, "INVALID_DATA" becomes "INCORRECT_INFO_ENTERED" and "INVALID_CLIENT"
            // becomes "UNSUPPORTED_ACCOUNT". Any code not listed here, including a null code,
            // becomes "UNSPECIFIED".
            val errorCode = when (apiException.code) {
                "MAX_ATTEMPTS_REACHED" -> "MAX_ATTEMPTS_REACHED"
                "INVALID_DATA" -> "INCORRECT_INFO_ENTERED"
                "INVALID_ID" -> "INVALID_ID"
                "ACCOUNT_ALREADY_ADDED" -> "ACCOUNT_ALREADY_ADDED"
                "ACCOUNT_CONDITION_ERROR" -> "CLIENT_NOT_ALLOWED"
                "INVALID_CLIENT" -> "UNSUPPORTED_ACCOUNT"
                "INVALID_REASON" -> "INVALID_REASON"
                "ACCOUNT_NOT_AVAILABLE" -> "ACCOUNT_NOT_AVAILABLE"
                "UNQUALIFIED" -> "UNQUALIFIED"
                else -> "UNSPECIFIED"
            }
            GenericError(errorCode)
        } catch (_: ClassCastException) {
            GenericError()
        }
    }

    override suspend fun verifyAccount(
        accountNumber: String,
        ssn: String,
        dateOfBirth: String,
        uniqueIdType: String,
    ): Result<Unit> = try {
        // There are two failure paths. A failure returned inside the client's Result goes through
        // toGenericError. An exception thrown by the call itself reaches the catch and goes
        // through OneRingMapper.mapError instead.
        oneRingProvider.get().addMissingAccount(accountNumber, ssn, dateOfBirth, uniqueIdType).fold(
            onSuccess = {
                Result.success(Unit)
            }, onFailure = {
                Result.failure(it.toGenericError())
            })
    } catch (e: Exception) {
        Result.failure(OneRingMapper.mapError(e))
    }

    override suspend fun getAccountSummaries(
        excludeUnregistered: Boolean,
        autoRegister: Boolean,
        sessionId: String,
        accountIdType: String
    ): Result<AccountSummaries> = try {
        // getOrThrow rethrows a wrapped failure so the catch below can map it. Only Exception is
        // caught, so any other Throwable from the client propagates.
        val response = oneRingProvider.get().fetchAccountSummaries(excludeUnregistered, autoRegister, sessionId, accountIdType).getOrThrow()
        Result.success(
            AccountSummaries(
                syfId = response.syfId,
                accountSummaries = response.listLOCAccountSummaries.map {
                    // Each line-of-credit summary maps in order to one AccountSummary, with the id
                    // and id-type wrappers unwrapped to their values. An empty list gives an empty
                    // accountSummaries.
                    AccountSummary(
                        it.accountId.value,
                        it.accountIdType.value,
                        it.productName,
                        it.accountNumberDisplay,
                        it.registered,
                    )
                })
        )

    } catch (e: Exception) {
        Result.failure(OneRingMapper.mapError(e))
    }

    override suspend fun activateCard(
        accountId: String,
        accountIdType: String,
        cardLast4: String?,
        cvv2: String,
        income: String?,
        paymentInstrumentReferenceId: String?,
    ): Result<CardActivationResponse> =
        try {
            val dto = oneRingProvider.get().activateCard(accountId, accountIdType, cardLast4, cvv2, income, paymentInstrumentReferenceId).getOrThrow()
            Result.success(OneRingMapper.mapCardActivationResponse(dto))
        } catch (e: Exception) {
            // This method maps errors with mapSyncError, while its sibling methods use mapError.
            Result.failure(OneRingMapper.mapSyncError(e))
        }

    override suspend fun getAccountFeatures(id: String, idType: String): Result<AccountFeatures> =
        try {
            val featuresResponse = oneRingProvider.get().getAccountFeatures(id, idType).getOrThrow()
            Result.success(AccountFeatures(
                paperFeeApplicable = featuresResponse.isPaperFeeApplicable(),
                accessToRewardsMfe = featuresResponse.getRewardsMfe(),
                accessToChangeDueDate = featuresResponse.getChangeDueDate() ?: false,
                accessToPromos = featuresResponse.getPromotions() ?: false,
                accessToSyf = featuresResponse.getSyf(),
                accessToGoogle = featuresResponse.getGoogle(),
                accessToFreezeCard = featuresResponse.getFreeze(),
                accessToCreditBalanceRefund = featuresResponse.getCreditBalanceRefund(),
                accessToManageAuthUser = featuresResponse.getManageAuthUser(),
                accessToSpendManagement = featuresResponse.getSpendManagement(),
            ))
        } catch (e: Exception) {
            Result.failure(OneRingMapper.mapError(e))
        }

    override suspend fun getAutoPayEnrollmentStatus(
        id: String,
        idType: String,
        isLoan: Boolean,
    ): Result<AutoPay.EnrollmentStatus> = try {
        val response = oneRingProvider.get().getAutopayStatus(id, idType).getOrThrow()
        // Both branches read the same autopay status response, and isLoan only chooses which
        // mapper interprets it.
        if (isLoan) {
            Result.success(OneRingMapper.mapLoanEnrollmentStatus(response))
        } else {
            Result.success(OneRingMapper.mapEnrollmentStatus(response))
        }
    } catch (e: Exception) {
        Result.failure(OneRingMapper.mapError(e))
    }

    /**
     * There is no try/catch and no Result here. The raw response from getCardActivation goes
     * straight to the mapper, and any exception the call throws propagates to the caller.
     */
    override suspend fun getCardActivationStatus(id: String, idType: String): GetCardActivationResponse =
         OneRingMapper.mapGetCardActivationResponse(oneRingProvider.get().getCardActivation(id, idType))

    override suspend fun getAutoPayEligibility(id: String, idType: String): Result<AutoPay.AutopayEligibilityState> {
        return try {
            val dto = oneRingProvider.get().getAutopayEligibility(id, idType).getOrThrow()
            Result.success(OneRingMapper.mapAutopayEligibility(dto))
        } catch (e: Exception) {
            Result.failure(OneRingMapper.mapError(e))
        }
    }

    override suspend fun updateNickname(accountId: String, accountIdType: String, nickname: String): Result<Boolean> {
     return   try {
            val dto = oneRingProvider.get().updateLoanNickname(accountId, accountIdType, nickname).getOrThrow()
         // Only the exact string "Success" counts as success. A value such as "success" or
         // "Failed" returns a failure carrying a bare Exception, which is not passed through
         // mapError because it is never thrown.
         if (dto.updateStatus == "Success") {
             Result.success(true)
         } else {
             Result.failure(Exception())
         }
        } catch (e: Exception) {
            Result.failure(OneRingMapper.mapError(e))
        }
    }

    override suspend fun getAccount(id: String, idType: String): Result<Account> =
        try {
            // coroutineScope waits for the async child to finish. If getAccount or mapAccount
            // throws, await rethrows the exception, so it still reaches the catch and is mapped by
            // mapError.
            coroutineScope {
                val account = async {
                    OneRingMapper.mapAccount(oneRingProvider.get().getAccount(id, idType).getOrThrow())
                }
                Result.success(account.await())
            }
        } catch (e: Exception) {
            Result.failure(OneRingMapper.mapError(e))
        }
}
