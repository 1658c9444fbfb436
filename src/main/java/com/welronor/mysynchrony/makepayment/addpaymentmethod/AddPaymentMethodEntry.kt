/*
 * Collects the bank account form's four fields and chosen account type, and decides whether the
 * form is ready to submit.
 */
package com.welronor.mysynchrony.makepayment.addpaymentmethod

import com.welronor.mysynchrony.domain.AccountType

/**
 * Each field starts with empty text, tagged with its own type.
 */
data class AddPaymentMethodEntry(
    var accountType: AccountType? = null,
    val routingNumber: AccountEntryField = AccountEntryField(type = AddPaymentMethodFieldType.RoutingNumber),
    val accountNumber: AccountEntryField = AccountEntryField(type = AddPaymentMethodFieldType.AccountNumber),
    val confirmAccountNumber: AccountEntryField = AccountEntryField(type = AddPaymentMethodFieldType.ConfirmAccountNumber),
    val nickName: AccountEntryField = AccountEntryField(type = AddPaymentMethodFieldType.NickName)
) {
    /**
     * True only when routing, account and confirm numbers are non-empty, an account type is set,
     * and all four fields report None; nickname may stay empty.
     */
    fun isValid() : Boolean =  (routingNumber.value.isNotEmpty()
            && accountNumber.value.isNotEmpty()
            && confirmAccountNumber.value.isNotEmpty()
            && accountType != null
            && routingNumber.errorType == AddPaymentMethodErrorTypes.None
            && accountNumber.errorType == AddPaymentMethodErrorTypes.None
            && confirmAccountNumber.errorType == AddPaymentMethodErrorTypes.None
            && nickName.errorType == AddPaymentMethodErrorTypes.None)
}
