/*
 * Request naming the payment account to delete and the account it belongs to, with value equality
 * over all three fields.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

class DeletePaymentAccount(
  val accountId: AccountId,
  val accountIdType: AccountIdType,
  val paymentAccountId: String,
) {
  override fun toString(): String =
    "DeletePaymentAccount(accountId=$accountId, accountIdType=$accountIdType, paymentAccountId=$paymentAccountId)"

  /**
   * Folds the three field hashes with the multiplier 31, over the same fields equals compares, so
   * equal requests hash alike.
   */
  override fun hashCode(): Int {
    var result = accountId.hashCode()
    result = 31 * result + accountIdType.hashCode()
    result = 31 * result + paymentAccountId.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeletePaymentAccount) return false

    if (accountId != other.accountId) return false
    if (accountIdType != other.accountIdType) return false
    if (paymentAccountId != other.paymentAccountId) return false

    return true
  }
}
