package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.Amount
import com.welronor.onering.core.domain.LOCTransaction
import com.welronor.onering.core.domain.LOCTransaction.TransactionStatus
import java.time.LocalDate

internal fun AccountActivityResponseBody.toTransactions(): TransactionsResponse =
    toTransactionsResponse(this)

private fun toTransactionsResponse(
    accountActivityResponseBody: AccountActivityResponseBody,
): TransactionsResponse =
    TransactionsResponse(
        paginationMarker = accountActivityResponseBody.pageMetaData.paginationMarker,
        transactions = accountActivityResponseBody.activity.map(AccountActivityResponseBody.Activity::toLocTransaction),
    )

/**
 * modifiedDate is read from paymentInfo, not from the activity.
 */
internal fun AccountActivityResponseBody.Activity.toLocTransaction(): LOCTransaction {
    // An unknown status makes valueOf throw IllegalArgumentException, which fails mapping the
    // whole page. The type field is handled the same way.
    val transactionStatus = TransactionStatus.valueOf(status)
    return LOCTransaction(
        amount = Amount(normalizeAmount(amount, transactionStatus)),
        createdDate = createdDate?.let { LocalDate.parse(it.split("T").first()) },
        description = description,
        identifiers = identifiers.filter { it.id != null }
            .map {
                // The filter above leaves only identifiers with a non-null id.
                LOCTransaction.Identifier(
                    it.id!!,
                    // Unknown identifier types fall back to NONE
                    try {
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
        isRecurringTransaction = transactionInfo?.recurringTransaction ?: false,
        transactionId = transactionInfo?.transactionId,
        statementDate = statementDate,
    )
}

/**
 * trimStart removes every leading minus, so a pending "-12.50" or "--12.50" becomes "12.50". Other
 * statuses keep their sign.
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
 * The posted date wins over the created date, and the !! throws if both are null. Only the text
 * before "T" is parsed, so it must be an ISO yyyy-MM-dd date.
 */
private fun parseDate(createdDate: String?, postedDate: String?) =
    LocalDate.parse((postedDate ?: createdDate)!!.split("T").first())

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
 * singleOrNull gives null when an id type is absent or appears more than once. isPending comes
 * from the activity status, not from paymentInfo.
 */
internal fun AccountActivityResponseBody.Activity.PaymentInfo.toPaymentDetails(
    identifiers: List<AccountActivityResponseBody.Activity.Identifier>,
    status: TransactionStatus,
) = LOCTransaction.PaymentDetails(
    isPending = (status == TransactionStatus.PENDING),
    paymentId = this.id,
    paymentMethodNickName = this.name,
    paymentConfirmationNumber = identifiers.singleOrNull { it.idType == "PAYMENT_CONFIRMATION_NUMBER" }?.id,
    clientReferenceNumber = identifiers.singleOrNull { it.idType == "PAYMENT_ID" }?.id,
)
