/*
 * Declares the suspend payment operations that a data layer implements: scheduling and cancelling
 * payments, reading and changing the due date, and enrolling, updating or cancelling autopay.
 * Every call names the account by an accountId paired with an accountIdType. Every call reports
 * its outcome as a Kotlin Result rather than a plain return value.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.domain.PaymentMethod
import com.welronor.mysynchrony.domain.PaymentReceipt
import com.welronor.mysynchrony.domain.changeduedate.ChangeDueDateDetailsResponse
import com.welronor.mysynchrony.domain.changeduedate.UpdateDueDateDetails
import com.welronor.onering.core.domain.AutopayStatus
import java.time.ZonedDateTime

interface PaymentRepository {
    /**
     * The amount travels as a String and the payment day as a ZonedDateTime; what the String in a
     * successful Result holds is up to the implementation.
     */
    suspend fun schedulePayment(
        accountId: String,
        accountIdType: String,
        amount: String,
        date: ZonedDateTime,
        paymentAccountId: String,
    ): Result<String>

    suspend fun fetchChangeDueDateDetails(
        accountId: String,
        accountIdType: String
    ): Result<ChangeDueDateDetailsResponse>

    suspend fun updateDueDate(
        accountId: String,
        accountIdType: String,
        newDueDay: String
    ): Result<UpdateDueDateDetails>

    suspend fun cancelPayment(
        accountId: String,
        accountIdType: String,
        paymentReceipt: PaymentReceipt,
    ): Result<Unit>

    /**
     * enrollAutopay and updateAutopay take the same parameters: the PaymentMethod to draw from, a
     * PaymentOption from AutopayStatus and a String amount.
     */
    suspend fun enrollAutopay(
        accountId: String,
        accountIdType: String,
        paymentAccount: PaymentMethod,
        paymentOption: AutopayStatus.EnrollmentDetails.PaymentOption,
        amount: String
    ): Result<Unit>

    suspend fun updateAutopay(
        accountId: String,
        accountIdType: String,
        paymentAccount: PaymentMethod,
        paymentOption: AutopayStatus.EnrollmentDetails.PaymentOption,
        amount: String
    ): Result<Unit>

    suspend fun cancelAutopay(accountId: String, accountIdType: String): Result<Unit>
}
