/*
 * Wraps the Syf SDK's callback-based transaction history request in a suspending function and maps
 * its records into domain Transaction objects. fetch suspends until the SDK invokes one of the two
 * callbacks. On success, pending and processed records both pass through toTransaction, with a
 * status chosen by the list they came from. The only state held is the injected Syf instance.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.domain.GenericError
import com.welronor.mysynchrony.domain.Money
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.transactionhistory.TransactionHistory
import com.welronor.synchronysdk.transactionhistory.TransactionHistoryCallback
import com.welronor.synchronysdk.transactionhistory.TransactionHistoryErrorResponse
import com.welronor.synchronysdk.transactionhistory.TransactionHistoryResponse
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SyfTransactionRepository @Inject constructor(
    private val syf: Syf
) : LegacyTransactionRepository {

    /**
     * Copies fields one to one from an SDK record. The status comes from the caller, not from the
     * record. A missing transactionAmount leaves amount null rather than producing a zero Money,
     * and isCancelable takes the record's isPaymentModifiable flag.
     */
    private fun toTransaction(transactionHistory: TransactionHistory, status: Transaction.Status): Transaction {
        return Transaction(
            amount = transactionHistory.transactionAmount?.let { Money(amount = it) },
            code = transactionHistory.transactionCode,
            date = transactionHistory.transactionDate,
            description = transactionHistory.description,
            merchantId = transactionHistory.merchantId,
            isCancelable = transactionHistory.isPaymentModifiable,
            paymentConfirmationNumber = transactionHistory.paymentConfirmationNumber,
            paymentId = transactionHistory.paymentId,
            paymentSource = transactionHistory.paymentSource,
            postDate = transactionHistory.postDate,
            status = status
        )
    }

    suspend fun fetch(accountAlias: String, startDate: String?, endDate: String?): Result<List<Transaction>> {
        // A continuation may be resumed only once, so this relies on the SDK invoking exactly one
        // callback, one time, per request.
        return suspendCoroutine { cont ->
            syf.getTransactionHistory(
                object : TransactionHistoryCallback {
                    override fun onTransactionHistoryFailure(errorResponse: TransactionHistoryErrorResponse?) {
                        // Failures are delivered as a failed Result instead of being thrown.
                        cont.resume(Result.failure(GenericError()))
                    }

                    override fun onTransactionHistorySuccess(transactionHistoryResponse: TransactionHistoryResponse?) {
                        // A null response still yields success, with an empty list: the same
                        // result as a response whose two lists are empty.
                        cont.resume(
                            Result.success(
                                transactionHistoryResponse?.let { response ->
                                    val pendingList = response.pendingList.map { toTransaction(it, Transaction.Status.PENDING) }
                                    val processedList = response.processedList.map { toTransaction(it, Transaction.Status.POSTED) }
                                    // Pending records come first, then posted ones, each keeping
                                    // the SDK's order. For example, 2 pending and 3 processed give
                                    // five items whose first two are PENDING.
                                    pendingList + processedList
                                } ?: emptyList()
                            )
                        )
                    }
                },
                accountAlias,
                startDate,
                endDate
            )
        }
    }
}
