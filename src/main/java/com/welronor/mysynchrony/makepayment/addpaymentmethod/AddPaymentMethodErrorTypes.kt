/*
 * Lists validation errors a payment form field can carry; None means no error.
 */
package com.welronor.mysynchrony.makepayment.addpaymentmethod

enum class AddPaymentMethodErrorTypes {
    None,
    RoutingNumberLength,
    AccountNumberLength,
    ConfirmAccountNumberMismatch,
    ConfirmAccountNumberLength,
    SpecialChar,
    NickNameNumberLimit
}
