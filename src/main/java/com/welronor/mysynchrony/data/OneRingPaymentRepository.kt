/*
 * Turns calls on the injected OneRing client into the Result values that PaymentRepository callers
 * get, for due-date changes, autopay enrollment, update and cancellation, and scheduling or
 * cancelling payments. Each method makes one client call, then folds or maps its Result and
 * rewrites failures through mapToGenericError, mapPaymentError or OneRingMapper.mapError. Every
 * method except cancelPayment wraps the call in try/catch, so exceptions thrown there come back as
 * failures. The only state the methods share is the client, and they need no particular call
 * order.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.OneRing
import com.welronor.mysynchrony.domain.GenericError
import com.welronor.mysynchrony.domain.PaymentMethod
import com.welronor.mysynchrony.domain.PaymentReceipt
import com.welronor.mysynchrony.domain.changeduedate.ChangeDueDateDetailsResponse
import com.welronor.mysynchrony.domain.changeduedate.UpdateDueDateDetails
import com.welronor.onering.core.domain.AutopayStatus
import com.welronor.onering.core.networking.ResponseError
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlin.Result.Companion.failure
import kotlin.Result.Companion.success
import kotlinx.coroutines.coroutineScope

class OneRingPaymentRepository @Inject constructor(val oneRing: OneRing) :
    PaymentRepository {

    /**
     * Only a ResponseError supplies a code. DUE_DATE_ERROR and DELINQUENT_ERROR pass through
     * unchanged, and any other code becomes UNSPECIFIED, so a code of "LIMIT" yields
     * GenericError("UNSPECIFIED"). Any other Throwable fails the cast, and the catch returns
     * GenericError() with its default argument.
     */
    private fun mapToGenericError(error: Throwable): GenericError  =
        try {
            val errorCode = (error as ResponseError).code
            GenericError(when (errorCode) {
                "DUE_DATE_ERROR" -> errorCode
                "DELINQUENT_ERROR" -> errorCode
                else -> "UNSPECIFIED"
            })
        }  catch (e: ClassCastException) {
            GenericError()
        }

    /**
     * Only an Unprocessable ResponseError whose code is DUPLICATE_PAYMENT becomes
     * DuplicatePaymentFailure, which lets callers tell a repeated submission apart. Every other
     * error goes through OneRingMapper.mapError.
     */
    private fun mapPaymentError(error: Throwable) = when (error) {
        is ResponseError.Unprocessable -> {
            when (error.code) {
                DUPLICATE_PAYMENT -> DuplicatePaymentFailure()
                else -> OneRingMapper.mapError(error)
            }
        }
        else -> OneRingMapper.mapError(error)
    }

    override suspend fun updateDueDate(
        accountId: String,
        accountIdType: String,
        newDueDay: String,
    ): Result<UpdateDueDateDetails> =
        try {
            oneRing.updatePaymentDueDate(accountId, accountIdType, newDueDay)
                .fold(
                    onSuccess = {
                        val newDueDate = it.nextDueDate
                        val currentDueDate = it.currentDueDate
                        if (newDueDate != null && currentDueDate != null) {
                            // This branch needs both dates. If either is null, the method returns
                            // a failure with a bare Exception even though the client reported
                            // success. A missing promosExtended counts as false.
                            success(
                                UpdateDueDateDetails(
                                    newDueDate = newDueDate,
                                    currentDueDate = currentDueDate,
                                    promosExtended = it.promosExtended ?: false,
                                )
                            )
                        } else {
                            failure(Exception())
                        }
                    },
                    onFailure = { failure(it) }
                )
        } catch (e: Exception) {
            failure(e)
        }

    override suspend fun fetchChangeDueDateDetails(
        accountId: String,
        accountIdType: String
    ): Result<ChangeDueDateDetailsResponse> =
        try {
            oneRing.getEligibleDueDates(accountId, accountIdType)
                .fold(
                    onSuccess = { details ->
                        success(
                            ChangeDueDateDetailsResponse(
                                eligibleDays = details.eligibleDueDays.map { it.eligibleDueDay },
                                currentDueDay = details.currentDueDay!!
                            )
                        )
                    },
                    onFailure = { failure(mapToGenericError(it)) }
                )
        } catch (e: Exception) {
            failure(e)
        }

    override suspend fun enrollAutopay(
        accountId: String,
        accountIdType: String,
        paymentAccount: PaymentMethod,
        paymentOption: AutopayStatus.EnrollmentDetails.PaymentOption,
        amount: String
    ): Result<Unit> = coroutineScope {
        try {
            // map turns the client's Result into a nested Result. getOrThrow returns the inner
            // one, which is success when isEnrollment is true and failure otherwise. A failure of
            // the outer Result is thrown into the catch instead.
            oneRing.enrollAutopay(accountId, accountIdType, paymentAccount.id, amount, paymentOption)
                .map { autopayStatus ->
                    when {
                        autopayStatus.isEnrollment -> success(Unit)
                        else -> failure(Exception())
                    }
                }
                .getOrThrow()
        } catch (e: Exception) {
            // Caught exceptions come back wrapped in a new Throwable with the original as its
            // cause, so callers do not see the original exception type at the top level.
            failure(Throwable(e))
        }
    }

    override suspend fun schedulePayment(
        accountId: String,
        accountIdType: String,
        amount: String,
        date: ZonedDateTime,
        paymentAccountId: String
    ): Result<String> =
        try {
            oneRing.makePayment(
                account = accountId,
                applicationId = accountIdType,
                amount = amount.replace(Regex("[$,]"), ""),
                paymentDate = date,
                paymentAccountId = paymentAccountId
            )
                .fold(
                    onSuccess = { success(it) },
                    onFailure = { failure(mapPaymentError(it)) }
                )
        } catch (e: Exception) {
            // Exceptions thrown during the call skip the duplicate check and go straight to
            // OneRingMapper.mapError.
            failure(OneRingMapper.mapError(e))
        }

    override suspend fun updateAutopay(
        accountId: String,
        accountIdType: String,
        paymentAccount: PaymentMethod,
        paymentOption: AutopayStatus.EnrollmentDetails.PaymentOption,
        amount: String
    ): Result<Unit> = coroutineScope {
        // Same unwrapping as enrollAutopay: getOrThrow returns the inner Result or throws the
        // outer failure into the catch.
        try {
            oneRing.modifyAutopay(accountId, accountIdType, paymentAccount.id, amount, paymentOption)
                .map { autopayStatus ->
                    when {
                        autopayStatus.isEnrollment -> success(Unit)
                        else -> failure(Exception())
                    }
                }
                .getOrThrow()
        } catch (e: Exception) {
            failure(Throwable(e))
        }
    }

    /* Unenrolls the account. Returns an error if failed. */
    override suspend fun cancelAutopay(
        accountId: String,
        accountIdType: String
    ): Result<Unit> =
        try {
            oneRing.cancelAutopay(accountId, accountIdType)
                .map { autopayStatus ->
                    when {
                        // The check is inverted compared with enrollment. Cancellation succeeds
                        // only when the returned status is no longer enrolled. A status that is
                        // still enrolled becomes a GenericError carrying a message.
                        !autopayStatus.isEnrollment -> success(Unit)
                        else -> failure(GenericError("Autopay un-enrollment failed"))
                    }
                }
                .getOrThrow()
        } catch (exception: Exception) {
            failure(OneRingMapper.mapError(exception))
        }

    override suspend fun cancelPayment(
        accountId: String,
        accountIdType: String,
        paymentReceipt: PaymentReceipt
    ): Result<Unit> {
        // requireNotNull throws IllegalArgumentException when the receipt has no id. With no
        // try/catch here, that exception reaches the caller instead of coming back as a failure.
        // Failures the client returns are mapped through OneRingMapper.mapError.
        return oneRing.cancelPayment(accountId, accountIdType, requireNotNull(paymentReceipt.id))
            .fold(
                onSuccess = { success(it) },
                onFailure = { failure(OneRingMapper.mapError(it)) }
            )
    }

    companion object {
        /**
         * mapPaymentError compares this against the code of an Unprocessable ResponseError.
         */
        private const val DUPLICATE_PAYMENT = "DUPLICATE_PAYMENT"
    }
}
