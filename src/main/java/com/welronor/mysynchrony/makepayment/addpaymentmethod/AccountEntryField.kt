/*
 * Pairs one form field's entered text with its kind and error.
 */
package com.welronor.mysynchrony.makepayment.addpaymentmethod

data class AccountEntryField(
    var value: String = "",
    val type: AddPaymentMethodFieldType,
    val errorType: AddPaymentMethodErrorTypes = AddPaymentMethodErrorTypes.None
)
