/*
 * Holds one account transaction as an immutable, parcelable value in which nearly every field may
 * be null, together with the enums that classify it. Two computed flags read type and status so
 * callers need not compare enum values themselves.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

@Parcelize
data class Transaction(
  val amount: Money? = null,
  val code: String? = null,
  val date: String? = null,
  val description: String? = null,
  val merchantId: String? = null,
  val storeName: String? = null,
  val isCancelable: Boolean,
  val paymentConfirmationNumber: String? = null,
  val paymentId: String? = null,
  val paymentSource: String? = null,
  val paymentAccountName: String? = null,
  val postDate: String? = null,
  val status: Status? = null,
  val type: Type? = null,
  val paymentType: PaymentType? = null,
  val identifiers: Map<IdentifierType, String>? = null,
  val skuReferenceNumber: String? = null,
  val skuReferenceDetails: List<String> = emptyList(),
  val modifiedDate: LocalDate? = null,
  val recurringTransaction: Boolean = false,
  val transactionId: String? = null,
  val statementDate: String? = null
) : Parcelable {
  /**
   * False whenever type is null.
   */
  val isPayment get() = type == Type.PAYMENT
  /**
   * A null status gives false, as does any value other than PROCESSING or PENDING.
   */
  val isPendingOrProcessing get() = status == Status.PROCESSING || status == Status.PENDING

  enum class IdentifierType {
    AUTHORIZATION_ID,
    ID,
    NONE,
    PAYMENT_CONFIRMATION_NUMBER,
    PAYMENT_ID,
    PAYMENT_INSTRUMENT_REFERENCE_ID,
    REFERENCE_NUMBER,
    TRANSACTION_ID,
    PAYMENT_INSTRUMENT_ID,
    EXPANDED_REFERENCE_NUMBER
  }

  enum class PaymentType {
    AUTOPAY,
    NONE,
    ONE_TIME_PAYMENT,
    PAYMENT
  }

  enum class Status { CANCELLED, PENDING, POSTED, PROCESSING, REJECTED }

  enum class Type {
    ADJUSTMENT, AUTHORIZATION, CASH_ADVANCE, FEE, INTEREST, PAYMENT, PURCHASE, REFUND
  }

  companion object

}
