/*
 * Fetches one page of credit account activity and turns it into domain transactions, filling in
 * payment account names from a second payment methods lookup. invoke sends both GET requests on
 * the IO dispatcher with one shared tracking id. The activity request must succeed, but a failed
 * payment methods request is logged and treated as null. Matched payment methods overwrite
 * paymentInfo.name in place, and only then does toTransactions map each activity through
 * toLocTransaction.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.logging.Logging
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import com.welronor.onering.core.networking.credit.trackingIdHeader
import com.welronor.onering.core.TAG

import io.ktor.client.call.body
import io.ktor.client.request.get

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import com.welronor.onering.core.domain.Amount
import com.welronor.onering.core.domain.LOCTransaction
import com.welronor.onering.core.domain.LOCTransaction.TransactionStatus
import java.time.LocalDate

internal object GetCreditAccountTransactionsHandler {
    suspend fun invoke(
        client: CreditAuthClient,
        logger: Logging,
        request: GetCreditAccountTransactions,
    ): TransactionsResponse =
        coroutineScope {
            // One id is generated per call and sent on both requests below.
            val trackingId = TrackingId.generateId()
            val accountActivityResponseBody =
                withContext(Dispatchers.IO) {
                    client
                        .client
                        .get("v1/credit/accounts/activity") {
                            trackingIdHeader(trackingId.value)
                            accountIdParameter(request.accountId.value)
                            accountIdTypeParameter(request.accountIdType.value)
                            // cursor and transactionCycleType are always sent, while statementDate
                            // is appended only when the request carries one.
                            url.parameters.append("cursor", request.cursor)
                            url.parameters.append("transactionCycleType", request.transactionCycleType.name)
                            request.statementDate?.let { url.parameters.append("statementDate", it) }
                        }.body<AccountActivityResponseBody>()
                }

            // A failed payment methods lookup is logged and only leaves the payment names unset.
            val paymentMethodsResponseBody =
                try {
                    withContext(Dispatchers.IO) {
                        client
                            .client
                            .get("v1/credit/billing/payments/methods") {
                                trackingIdHeader(trackingId.value)
                                accountIdParameter(request.accountId.value)
                                accountIdTypeParameter(request.accountIdType.value)
                            }.body<PaymentMethodsResponseBody>()
                    }
                } catch (e: Exception) {
                    logger.debug(GetCreditAccountTransactionsHandler.TAG, throwable = e)
                    null
                }

            // The enrichment must run before toTransactions, because toPaymentDetails copies
            // paymentInfo.name into paymentAccountName. Running it afterwards would leave those
            // names unset.
            accountActivityResponseBody.let { resp ->
                resp.activity.forEach { activity ->
                    findMatchingPaymentMethod(activity, paymentMethodsResponseBody)?.let { method ->
                        updatePaymentInfo(activity, method)
                    }
                }

                resp.toTransactions()
            }
        }

    /**
     * Changes the activity in place rather than building a copy.
     */
    private fun updatePaymentInfo(
        activity: AccountActivityResponseBody.Activity,
        paymentMethod: PaymentMethodsResponseBody.PaymentMethod,
    ) {
        // Activities without paymentInfo are left as they are. The nickname wins when present, so
        // a method with nickname null and name "Checking" sets the name to "Checking".
        activity.paymentInfo?.let { paymentInfo ->
            paymentInfo.name = paymentMethod.nickname ?: paymentMethod.name
        }
    }

    /**
     * Returns null when the lookup failed or gave no list, when no method id matches, or when
     * several methods share the id.
     */
    private fun findMatchingPaymentMethod(
        activity: AccountActivityResponseBody.Activity,
        paymentMethodsResponseBody: PaymentMethodsResponseBody?,
    ) = paymentMethodsResponseBody?.paymentMethods?.singleOrNull { method ->
        method.id == activity.paymentInfo?.id
    }
}

internal fun AccountActivityResponseBody.toTransactions(): TransactionsResponse =
    toTransactionsResponse(this)

/**
 * The next page cursor comes from pageMetaData.nextCursor, and activities keep their order.
 */
private fun toTransactionsResponse(
    accountActivityResponseBody: AccountActivityResponseBody,
): TransactionsResponse =
    TransactionsResponse(
        cursor = accountActivityResponseBody.pageMetaData.nextCursor,
        listLOCTransaction = accountActivityResponseBody.activity.map(AccountActivityResponseBody.Activity::toLocTransaction),
    )

/**
 * Optional dates become null when absent. transactionDate needs at least one of postedDate or
 * createdDate to be non-null.
 */
internal fun AccountActivityResponseBody.Activity.toLocTransaction(): LOCTransaction {
    // An unknown status string makes valueOf throw, and the whole conversion fails. Unknown
    // identifier types are handled differently, as below.
    val transactionStatus = TransactionStatus.valueOf(status)
    return LOCTransaction(
        amount = Amount(normalizeAmount(amount, transactionStatus)),
        chargedOnDate = createdDate?.let { LocalDate.parse(it.split("T").first()) },
        description = description,
        identifiers = identifiers.filter { it.id != null }
            .map {
                // Identifiers with a null id were filtered out just above, so the non-null
                // assertion cannot fail here.
                LOCTransaction.Identifier(
                    it.id!!,
                    // Unknown identifier types fall back to NONE
                    try {
                        // valueOf matches the exact enum constant name. Any other string throws
                        // and maps to NONE.
                        LOCTransaction.IdentifierType.valueOf(it.idType)
                    } catch (e: IllegalArgumentException) {
                        LOCTransaction.IdentifierType.NONE
                    },
                )
            },
        merchantDetails = transactionInfo?.merchant?.toMerchantDetails(),
        modifiedDate = paymentInfo?.modifiedDate?.let { LocalDate.parse(it.split("T").first()) },
        paymentDetails = paymentInfo?.toPaymentDetails(identifiers, transactionStatus),
        paymentType = LOCTransaction.PaymentType.fromString(paymentType),
        postedDate = postedDate?.let { LocalDate.parse(it.split("T").first()) },
        status = transactionStatus,
        transactionDate = parseDate(createdDate, postedDate),
        transactionType = LOCTransaction.TransactionType.valueOf(type),
        skuReferenceDetails = transactionInfo?.skuReferenceDetails.orEmpty(),
        skuReferenceNumber = transactionInfo?.skuReferenceNumber,
        recurringTransaction = transactionInfo?.recurringTransaction ?: false,
        transactionId = transactionInfo?.transactionId,
        statementDate = statementDate,
    )
}

/**
 * For a PENDING activity, an amount of "-25.00" becomes "25.00", since every leading '-' is
 * removed. For any other status, "-25.00" stays as it is.
 */
private fun normalizeAmount(
    amount: String,
    status: TransactionStatus,
) = when (status) {
    // Pending amounts drop their leading minus sign
    TransactionStatus.PENDING -> amount.trimStart('-')
    else -> amount
}

/**
 * The posted date is preferred over the created date. Only the text before the first "T" is
 * parsed. If both are null, the assertion throws a NullPointerException.
 */
private fun parseDate(createdDate: String?, postedDate: String?) =
    LocalDate.parse((postedDate ?: createdDate)!!.split("T").first())

/**
 * Copies each merchant field one to one, without any checks or defaults.
 */
internal fun AccountActivityResponseBody.Activity.TransactionInfo.Merchant.toMerchantDetails() =
    LOCTransaction.MerchantDetails(
        addressLine1 = this.addressLine1,
        addressLine2 = this.addressLine2,
        city = this.city,
        name = this.name,
        state = this.state,
        zip = this.zip,
        categoryCode = this.categoryCode,
        description = this.description,
        id = this.id,
    )

/**
 * singleOrNull gives null when an id type is absent or appears more than once. isCancelable comes
 * from the activity status, not from paymentInfo.
 */
internal fun AccountActivityResponseBody.Activity.PaymentInfo.toPaymentDetails(
    identifiers: List<AccountActivityResponseBody.Activity.Identifier>,
    status: TransactionStatus,
) = LOCTransaction.PaymentDetails(
    isCancelable = (status == TransactionStatus.PENDING),
    paymentId = identifiers.singleOrNull { it.idType == "PAYMENT_ID" }?.id,
    paymentAccountName = this.name,
    paymentConfirmationId = identifiers.singleOrNull { it.idType == "PAYMENT_CONFIRMATION_NUMBER" }?.id,
    paymentAccountId = this.id,
)
