/*
 * Describes one account a payment can be drawn from: its identifiers, display text, bank details
 * and two optional enum classifications. It behaves as a value type: equals, hashCode and toString
 * all cover the same eight constructor values, so a new field needs each of them updated. No field
 * is validated. accountId, accountNumberDisplay, accountType and routingTransitNumber are required
 * by type, and the rest may be null.
 */
package com.welronor.onering.core.domain

class PaymentAccount(
    accountId: String,
    accountNumberDisplay: String,
    accountType: AccountType,
    bankName: String?,
    billPayStatus: PaymentAccount.BillPayStatus?,
    nickname: String?,
    routingTransitNumber: String,
    paymentMedium: PaymentAccount.PaymentMedium?
) {

    val accountId: String = accountId

    val accountNumberDisplay: String = accountNumberDisplay

    val accountType: AccountType = accountType

    val bankName: String? = bankName

    val billPayStatus: PaymentAccount.BillPayStatus? = billPayStatus

    val nickname: String? = nickname

    val routingTransitNumber: String = routingTransitNumber

    val paymentMedium: PaymentAccount.PaymentMedium? = paymentMedium

    companion object {
    }

    /**
     * billPayStatus is nullable, so null acts as a third state that is distinct from NOT_AVAILABLE
     * and compares unequal to it.
     */
    enum class BillPayStatus {
        ACTIVE, NOT_AVAILABLE
    }

    enum class PaymentMedium {
        CREDIT_CARD, E_CHECK, PINLESS_DEBIT_CARD
    }

    /**
     * Compares every field, not just accountId, so two snapshots of the same account that differ
     * only in nickname are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentAccount) return false

        if (accountId != other.accountId) return false
        if (accountNumberDisplay != other.accountNumberDisplay) return false
        if (accountType != other.accountType) return false
        if (bankName != other.bankName) return false
        if (billPayStatus != other.billPayStatus) return false
        if (nickname != other.nickname) return false
        if (routingTransitNumber != other.routingTransitNumber) return false
        if (paymentMedium != other.paymentMedium) return false

        return true
    }

    /**
     * Uses the same 31-based fold over the same fields as equals, with each nullable field
     * contributing 0 when null.
     */
    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + accountNumberDisplay.hashCode()
        result = 31 * result + accountType.hashCode()
        result = 31 * result + (bankName?.hashCode() ?: 0)
        result = 31 * result + (billPayStatus?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + routingTransitNumber.hashCode()
        result = 31 * result + (paymentMedium?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists all eight fields in declaration order, printing each value exactly as stored.
     */
    override fun toString(): String {
        return "PaymentAccount(" +
                "accountId=$accountId, " +
                "accountNumberDisplay=$accountNumberDisplay, " +
                "accountType=$accountType, " +
                "bankName=$bankName, " +
                "billPayStatus=$billPayStatus, " +
                "nickname=$nickname, " +
                "routingTransitNumber=$routingTransitNumber, " +
                "paymentMedium=$paymentMedium" +
                ")"
    }
}
