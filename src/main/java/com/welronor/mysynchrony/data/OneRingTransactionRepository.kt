/*
 * Turns OneRing account-servicing calls into Result-wrapped domain data for the transaction
 * repository. Each of the four public suspend methods switches to Dispatchers.Default, calls the
 * OneRing instance it gets from the provider, and unwraps that call's Result with getOrThrow. It
 * then maps or forwards the payload and returns Result.success; any Exception becomes
 * Result.failure instead of propagating. The injected OneRing instance is read only for its
 * creditAuthClient when spending categories are fetched. The private mappers convert
 * LOCTransaction records and enums into the domain Transaction model, one field at a time.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.OneRing
import com.welronor.mysynchrony.domain.Address
import com.welronor.mysynchrony.domain.Location
import com.welronor.mysynchrony.domain.MerchantInfo
import com.welronor.mysynchrony.domain.Money
import com.welronor.mysynchrony.domain.SpendingCategoriesParameters
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.onering.accountservicing.MerchantInfo as OneRingMerchantInfo
import com.welronor.onering.accountservicing.TransactionCycleType
import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.domain.LOCTransaction
import com.welronor.onering.core.ui.theme.ui.AppName
import com.welronor.onering.transactiondisputes.CheckDisputesEligibility
import com.welronor.onering.transactiondisputes.TransactionEligibilityResponse
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [TransactionRepository] which gets data from OneRing.
 */
class OneRingTransactionRepository @Inject constructor(
    private val oneRingProvider: Provider<OneRing>,
    private val oneRing: OneRing
) : TransactionRepository {

    /**
     * Returns one page of transactions for the given cursor, statement date and cycle type, with
     * the next cursor attached to the mapped list.
     */
    override suspend fun fetch(
        accountId: String,
        accountIdType: String,
        cursor: String,
        statementDate: String?,
        transactionCycleType: TransactionCycleType
    ): Result<TransactionsResponse> =
        withContext(Dispatchers.Default) {
            try {
                // The OneRing is resolved through the provider on every call, and getOrThrow turns
                // a failed OneRing result into an exception for the catch below.
                val response = oneRingProvider.get().fetchTransactions(
                    accountId = accountId,
                    accountIdType = accountIdType,
                    cursor = cursor,
                    statementDate = statementDate,
                    transactionCycleType = transactionCycleType
                ).getOrThrow()
                // A null next cursor is stored as an empty string, so the TransactionsResponse
                // cursor is never null.
                Result.success(
                    TransactionsResponse(
                        transactions = mapTransactions(response.listLOCTransaction),
                        cursor = response.cursor ?: ""
                    )
                )
            } catch (e: Exception) {
                // Any exception thrown by the OneRing call or by the mapping ends up here, so
                // callers receive a failed Result rather than an exception.
                Result.failure(e)
            }
        }

    /**
     * Pairs the parameters describing the request with the raw spending-categories response, so
     * callers get both in one result.
     */
    override suspend fun fetchSpendingCategories(
        accountId: String,
        accountIdType: String,
        statementDate: LocalDate?
    ): Result<SpendingCategoriesResult> = withContext(Dispatchers.Default) {
        try {
            // Read from the injected OneRing rather than the provider instance, and inside the
            // try, so an exception here also becomes a failed Result.
            val creditAuthClient = oneRing.creditAuthClient
            // The string ids are wrapped in AccountId and AccountIdType for the parameters, and
            // the app name is fixed to MY_SYNC.
            val parameters = SpendingCategoriesParameters(
                creditAuthClient = creditAuthClient,
                accountId = AccountId(accountId),
                accountIdType = AccountIdType(accountIdType),
                appName = AppName.MY_SYNC,
                statementDate = statementDate
            )
            // The same request uses the unwrapped string ids and the nullable statement date as
            // given.
            val response =
                oneRingProvider.get().getSpendingCategories(accountId, accountIdType, statementDate)
                    .getOrThrow()
            Result.success(SpendingCategoriesResult(parameters, response))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Looks up merchant details by id and converts them to the domain MerchantInfo.
     */
    override suspend fun fetchMerchantInfo(id: String): Result<MerchantInfo> =
        withContext(Dispatchers.Default) {
            try {
                // The mapping runs inside the try as well, so an error while converting fields
                // also yields a failed Result.
                Result.success(mapMerchantInfo(oneRingProvider.get().getMerchantInfo(id).getOrThrow()))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    /**
     * Forwards the eligibility list from OneRing unchanged. Only the error handling and the
     * dispatcher switch are added.
     */
    override suspend fun checkDisputesEligibility(
        accountId: String,
        accountIdType: String,
        transaction: CheckDisputesEligibility.Transaction,
        channelId: String
    ): Result<List<TransactionEligibilityResponse>> = withContext(Dispatchers.Default) {
        try {
            Result.success(
                oneRingProvider.get()
                    .checkDisputesEligibility(accountId, accountIdType, transaction, channelId)
                    .getOrThrow()
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Keeps the input order, and an empty input list gives an empty result.
     */
    private fun mapTransactions(locTransactions: List<LOCTransaction>): List<Transaction> {
        return locTransactions.map { mapTransaction(it) }
    }

    /**
     * Copies the name and phone fields directly, and converts the confidence score and every
     * address and location field to text with toString.
     */
    private fun mapMerchantInfo(input: OneRingMerchantInfo): MerchantInfo {
        return MerchantInfo(
            merchantName = input.merchantName,
            corporateName = input.corporateName,
            phoneNumber = input.phoneNumber,
            confidenceScore = input.confidenceScore.toString(),
            address = input.address.run {
                // Inside run, the bare names refer to the properties of input.address.
                Address(
                    line1 = line1.toString(),
                    city = city.toString(),
                    zipCode = zipCode.toString(),
                    countryCode = countryCode.toString(),
                    stateCode = stateCode.toString()
                )
            },
            location = input.location.run {
                // Inside run, the bare names refer to the properties of input.location.
                Location(
                    latitude = latitude.toString(),
                    longitude = longitude.toString(),
                    locationId = locationId.toString()
                )
            }
        )
    }

    /**
     * Dates are converted to text with toString. When merchantDetails or paymentDetails is absent,
     * the fields that depend on it become null, except isCancelable, which defaults to false.
     */
    private fun mapTransaction(input: LOCTransaction): Transaction {
        return Transaction(
            amount = Money(input.amount),
            date = input.transactionDate.toString(),
            postDate = input.postedDate.toString(),
            status = mapStatus(input.status),
            description = input.description,
            merchantId = input.merchantDetails?.id,
            storeName = input.merchantDetails?.name,
            isCancelable = input.paymentDetails?.isCancelable ?: false,
            paymentConfirmationNumber = input.paymentDetails?.paymentConfirmationId,
            paymentId = input.paymentDetails?.paymentId,
            paymentSource = input.paymentDetails?.paymentAccountId,
            paymentAccountName = input.paymentDetails?.paymentAccountName,
            statementDate = input.statementDate,
            type = mapTransactionType(input.transactionType),
            paymentType = mapPaymentType(input.paymentType),
            skuReferenceNumber = input.skuReferenceNumber,
            skuReferenceDetails = input.skuReferenceDetails,
            identifiers = mapIdentifiers(input.identifiers),
            modifiedDate = input.modifiedDate,
            recurringTransaction = input.recurringTransaction,
            transactionId = input.transactionId
        )
    }

    /**
     * associate keeps the last pair for each key. If two identifiers share the TRANSACTION_ID
     * type, only the later identifier string remains in the map.
     */
    private fun mapIdentifiers(locIdentifiers: List<LOCTransaction.Identifier>) =
        locIdentifiers.associate { mapIdentifierType(it.identifierType) to it.identifier }

    /**
     * The when is used as an expression with no else branch, so adding a PaymentType constant
     * upstream stops compilation until it is mapped here.
     */
    private fun mapPaymentType(locPaymentType: LOCTransaction.PaymentType) =
        when (locPaymentType) {
            LOCTransaction.PaymentType.AUTOPAY -> Transaction.PaymentType.AUTOPAY
            LOCTransaction.PaymentType.NONE -> Transaction.PaymentType.NONE
            LOCTransaction.PaymentType.ONE_TIME_PAYMENT -> Transaction.PaymentType.ONE_TIME_PAYMENT
            LOCTransaction.PaymentType.PAYMENT -> Transaction.PaymentType.PAYMENT
        }

    /**
     * This maps each of the ten identifier types to the domain constant with the same name.
     */
    private fun mapIdentifierType(locIdentifierType: LOCTransaction.IdentifierType) =
        when (locIdentifierType) {
            LOCTransaction.IdentifierType.AUTHORIZATION_ID -> Transaction.IdentifierType.AUTHORIZATION_ID
            LOCTransaction.IdentifierType.ID -> Transaction.IdentifierType.ID
            LOCTransaction.IdentifierType.NONE -> Transaction.IdentifierType.NONE
            LOCTransaction.IdentifierType.PAYMENT_CONFIRMATION_NUMBER -> Transaction.IdentifierType.PAYMENT_CONFIRMATION_NUMBER
            LOCTransaction.IdentifierType.PAYMENT_ID -> Transaction.IdentifierType.PAYMENT_ID
            LOCTransaction.IdentifierType.PAYMENT_INSTRUMENT_REFERENCE_ID -> Transaction.IdentifierType.PAYMENT_INSTRUMENT_REFERENCE_ID
            LOCTransaction.IdentifierType.REFERENCE_NUMBER -> Transaction.IdentifierType.REFERENCE_NUMBER
            LOCTransaction.IdentifierType.TRANSACTION_ID -> Transaction.IdentifierType.TRANSACTION_ID
            LOCTransaction.IdentifierType.PAYMENT_INSTRUMENT_ID -> Transaction.IdentifierType.PAYMENT_INSTRUMENT_ID
            LOCTransaction.IdentifierType.EXPANDED_REFERENCE_NUMBER -> Transaction.IdentifierType.EXPANDED_REFERENCE_NUMBER
        }

    /**
     * This is not one-to-one. SCHEDULED and PENDING both become PENDING, so callers cannot tell
     * them apart, and CANCELED maps to the domain spelling CANCELLED.
     */
    private fun mapStatus(locStatus: LOCTransaction.TransactionStatus) =
        when (locStatus) {
            LOCTransaction.TransactionStatus.CANCELED -> Transaction.Status.CANCELLED
            LOCTransaction.TransactionStatus.PENDING -> Transaction.Status.PENDING
            LOCTransaction.TransactionStatus.POSTED -> Transaction.Status.POSTED
            LOCTransaction.TransactionStatus.PROCESSING -> Transaction.Status.PROCESSING
            LOCTransaction.TransactionStatus.SCHEDULED -> Transaction.Status.PENDING
            LOCTransaction.TransactionStatus.REJECTED -> Transaction.Status.REJECTED
        }

    /**
     * Each of the eight transaction types maps to the domain type with the same name, and the
     * mapping must stay exhaustive.
     */
    private fun mapTransactionType(locType: LOCTransaction.TransactionType) =
        when (locType) {
            LOCTransaction.TransactionType.ADJUSTMENT -> Transaction.Type.ADJUSTMENT
            LOCTransaction.TransactionType.CASH_ADVANCE -> Transaction.Type.CASH_ADVANCE
            LOCTransaction.TransactionType.FEE -> Transaction.Type.FEE
            LOCTransaction.TransactionType.INTEREST -> Transaction.Type.INTEREST
            LOCTransaction.TransactionType.PAYMENT -> Transaction.Type.PAYMENT
            LOCTransaction.TransactionType.PURCHASE -> Transaction.Type.PURCHASE
            LOCTransaction.TransactionType.REFUND -> Transaction.Type.REFUND
            LOCTransaction.TransactionType.AUTHORIZATION -> Transaction.Type.AUTHORIZATION
        }
}
