/*
 * Maps a Transaction onto one of the three Details variants of TransactionDetailViewModelV2. Each
 * public extension only forwards to a private builder. The builders pick string resource ids from
 * the payment type and status, format the dates, and turn missing optional fields into empty
 * strings. The purchase builder also works out the visibility flags from the item details, the
 * status and two caller flags.
 */
package com.welronor.mysynchrony.activity.transactiondetail

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.utils.formatMonthDayYear
import com.welronor.mysynchrony.utils.isoToMonthDayYear

fun Transaction.toPaymentDetails() = buildPaymentDetails()

fun Transaction.toPurchaseDetails(isEnrichedTransaction: Boolean, isAmazonAccount: Boolean) = buildPurchaseDetails(isEnrichedTransaction, isAmazonAccount)

fun Transaction.toDefaultDetails() = buildDefaultDetails()

/**
 * Only the post date and the order number are carried over, and a null skuReferenceNumber becomes
 * an empty string.
 */
private fun Transaction.buildDefaultDetails(): TransactionDetailViewModelV2.Details.DefaultDetails {
    val postedDate = postDate.isoToMonthDayYear()
    return TransactionDetailViewModelV2.Details.DefaultDetails(postedDate, purchaseOrderNumber = skuReferenceNumber.orEmpty())
}

private fun Transaction.buildPaymentDetails(): TransactionDetailViewModelV2.Details.PaymentDetails {
    // Autopay and standard payments get the confirmation-number title, while ONE_TIME_PAYMENT and
    // any other type get the reference title.
    val confirmationNumTitleRes = when (paymentType) {
        Transaction.PaymentType.AUTOPAY, Transaction.PaymentType.PAYMENT -> R.string.transactionDetails_confirmationNumber_title
        else -> R.string.transactionDetails_reference_title
    }

    val paymentTypeRes = when (paymentType) {
        Transaction.PaymentType.AUTOPAY -> R.string.transactionDetails_autoPayment
        Transaction.PaymentType.PAYMENT -> R.string.transactionDetails_onlinePayment
        Transaction.PaymentType.ONE_TIME_PAYMENT -> R.string.transactionDetails_onlinePayment
        else -> R.string.transactionDetails_unknown_status
    }

    // The label and the date below branch on the same statuses so that they stay matched. A
    // cancelled payment shows its modified date, read with formatMonthDayYear rather than the ISO
    // parser, and PENDING or PROCESSING show postDate under the scheduled label.
    val dateLabelRes = when (status) {
        Transaction.Status.CANCELLED -> R.string.transactionDetails_cancelled_date
        Transaction.Status.PENDING, Transaction.Status.PROCESSING -> R.string.transactionDetails_scheduled_date
        else -> R.string.transactionDetails_posted_date
    }
    val date = when (status) {
        Transaction.Status.CANCELLED -> modifiedDate.formatMonthDayYear()
        else -> postDate.isoToMonthDayYear()
    }

    // One-time payments use paymentId. The others look up the reference number in identifiers, and
    // a missing map or key gives an empty string.
    val confirmationNumber = when (paymentType) {
        Transaction.PaymentType.ONE_TIME_PAYMENT -> paymentId.orEmpty()
        else -> identifiers?.get(Transaction.IdentifierType.REFERENCE_NUMBER).orEmpty()
    }

    return TransactionDetailViewModelV2.Details.PaymentDetails(
        dateLabelStringRes = dateLabelRes,
        date = date,
        paymentTypeStringRes = paymentTypeRes,
        confirmationNumber = confirmationNumber,
        confirmationNumTitleRes = confirmationNumTitleRes,
    )
}

private fun Transaction.buildPurchaseDetails(
    isEnrichedTransaction: Boolean,
    isAmazonAccount: Boolean,
) : TransactionDetailViewModelV2.Details.PurchaseDetails {
    // The details card needs both item-level SKU details and an enriched transaction.
    val shouldDisplayPurchaseDetailsCard = this.skuReferenceDetails.isNotEmpty() && isEnrichedTransaction
    val chargedOnDate = date.isoToMonthDayYear()
    val postedDate = postDate.isoToMonthDayYear()
    val referenceNumber = identifiers?.get(Transaction.IdentifierType.REFERENCE_NUMBER).orEmpty()
    val skuReferenceDetails = this.skuReferenceDetails
    // Pending purchases hide the details section.
    val showDetails = status != Transaction.Status.PENDING
    val showPostedDateAndReferenceNumber = shouldDisplayPurchaseDetailsCard && !isAmazonAccount
    // && binds tighter than ||, so the summary shows when SKU details exist and either the
    // transaction is not enriched or it is enriched with the account flag set. For example,
    // enriched with the flag false gives false here, and the card with posted date and reference
    // shows instead.
    val showItemSummary = this.skuReferenceDetails.isNotEmpty() && (isEnrichedTransaction && isAmazonAccount || !isEnrichedTransaction)

    return TransactionDetailViewModelV2.Details.PurchaseDetails(
        chargedOnDate = chargedOnDate,
        postedDate = postedDate,
        referenceNumber = referenceNumber,
        skuReferenceDetails = skuReferenceDetails,
        showDetails = showDetails,
        showPostedDateAndReferenceNumber = showPostedDateAndReferenceNumber,
        showItemSummary = showItemSummary,
        purchaseOrderNumber = skuReferenceNumber.orEmpty(),
        storeName = storeName.orEmpty(),
    )
}
