/*
 * Identifies which of the four form inputs an entry field represents.
 */
package com.welronor.mysynchrony.makepayment.addpaymentmethod

enum class AddPaymentMethodFieldType {
    RoutingNumber,
    AccountNumber,
    ConfirmAccountNumber,
    NickName
}
