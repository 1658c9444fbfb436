/*
 * Wraps the OneRing client's payment-account calls behind PaymentAccountRepository and converts
 * between the app's domain types and the core library's types. Adding maps the app AccountType to
 * the core one and turns any failure into a GenericError keyed by the response code. Listing
 * converts each core PaymentAccount into a PaymentMethod and sends failures through
 * OneRingMapper.mapError. Deleting reports only whether the call finished or which exception it
 * raised. Apart from the injected dependencies, the only state is the fixed error-code strings.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.OneRing
import com.welronor.mysynchrony.domain.AccountType
import com.welronor.mysynchrony.domain.GenericError
import com.welronor.mysynchrony.domain.PaymentMethod
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.onering.core.domain.PaymentAccount
import com.welronor.onering.core.networking.ResponseError
import javax.inject.Inject

class OneRingPaymentAccountRepository @Inject constructor(
    private val oneRing: OneRing,
    private val resourceProvider: ResourceProvider
) : PaymentAccountRepository {

    /**
     * Codes read from ResponseError.code by toGenericError; each one is translated to the app's
     * own code string.
     */
    private val maxAttemptsCode = "ADD_BANK_MAX_ATTEMPTS"
    private val bankAlreadyExistsCode = "BANK_ALREADY_EXISTS"
    private val invalidBankCode = "INVALID_BANK"
    private val unspecifiedCode = "UNSPECIFIED"

    override suspend fun deletePaymentAccount(
        accountId: String,
        accountIdType: String,
        paymentAccountId: String
    ): Result<Unit> {
        return try {
            // A failed result is rethrown here and turned into a failure below
            oneRing.deletePaymentAccount(accountId, accountIdType, paymentAccountId).getOrThrow()
            // The delete call's success value is discarded, so callers learn only that it
            // finished.
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun addPaymentAccount(
        accountId: String,
        accountIdType: String,
        accountNumber: String,
        accountType: AccountType,
        nickname: String?,
        routingTransitNumber: String
    ): Result<String> {
        // The exhaustive when pairs each domain value with the same-named core value, so a new
        // domain value will not compile until it gets a branch here.
        val type = when(accountType) {
            AccountType.CHECKING -> com.welronor.onering.core.domain.AccountType.CHECKING
            AccountType.SAVINGS -> com.welronor.onering.core.domain.AccountType.SAVINGS
        }
        // A success passes the returned String through unchanged, and every failure, whether or
        // not it is a ResponseError, leaves as a GenericError.
        return oneRing.addPaymentAccount(
            accountId,
            accountIdType,
            accountNumber,
            type,
            nickname,
            routingTransitNumber
        )
            .fold(
                onSuccess = { Result.success(it) },
                onFailure = { Result.failure(it.toGenericError()) }
            )
    }

    override suspend fun getPaymentAccounts(
        accountId: String,
        accountIdType: String,
    ): Result<List<PaymentMethod>> {
        // Unlike addPaymentAccount, failures here are translated by OneRingMapper.mapError rather
        // than toGenericError.
        return oneRing.getPaymentAccounts(accountId, accountIdType)
            .fold(
                onSuccess = { paymentAccounts ->
                    Result.success(paymentAccounts.map { it.toPaymentMethod() })
                },
                onFailure = { Result.failure(OneRingMapper.mapError(it)) }
            )
    }

    /**
     * Only a ResponseError carries a code. For any other Throwable the cast throws
     * ClassCastException, which is caught and gives a GenericError built with its defaults. For
     * example, a ResponseError with code "BANK_ALREADY_EXISTS" becomes
     * GenericError("PAYMENT_ACCOUNT_ALREADY_EXISTS").
     */
    private fun Throwable.toGenericError(): GenericError {
        return try {
            GenericError(
                when ((this as ResponseError).code) {
                    maxAttemptsCode -> "MAX_ATTEMPTS_REACHED"
                    bankAlreadyExistsCode -> "PAYMENT_ACCOUNT_ALREADY_EXISTS"
                    invalidBankCode -> "INVALID_PAYMENT_ACCOUNT"
                    unspecifiedCode -> "UNSPECIFIED"
                    else -> ""
                }
            )
        } catch (ex: ClassCastException) {
            GenericError()
        }
    }

    /**
     * Builds the PaymentMethod positionally from the core account's id, bank name, mapped type and
     * nickname.
     */
    private fun PaymentAccount.toPaymentMethod(): PaymentMethod =
        PaymentMethod(
            accountId,
            bankName,
            when (accountType) {
                com.welronor.onering.core.domain.AccountType.CHECKING -> PaymentMethod.Type.Checking
                com.welronor.onering.core.domain.AccountType.CREDITCARD -> PaymentMethod.Type.Savings
                com.welronor.onering.core.domain.AccountType.SAVINGS -> PaymentMethod.Type.Savings
            },
            nickname,
        )
}
