/*
 * Lists the states a payment-method sheet can be in: picking or editing methods, confirming a
 * removal, and reporting its success or error.
 */
package com.welronor.mysynchrony.makepayment

import com.welronor.mysynchrony.domain.PaymentMethod

/**
 * Because the class is sealed, a when over these cases can be exhaustive without an else branch.
 */
sealed class PaymentMethodSheetContent {
    data object SelectPaymentMethod : PaymentMethodSheetContent()
    data object EditPaymentMethods : PaymentMethodSheetContent()
    data class RemovalConfirmation(val paymentMethodToBeRemoved: PaymentMethod) : PaymentMethodSheetContent()
    data class RemovalError(val message: String, val errorImageRes: Int) :
        PaymentMethodSheetContent()

    data class RemovalSuccessDialog(val removedPaymentMethod: PaymentMethod) :
        PaymentMethodSheetContent()
}
