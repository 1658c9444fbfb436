/*
 * Models which payment modal is on screen: hidden, a fetch-error state, an amount picker or a
 * method list, each screen carrying its own view model.
 */
package com.welronor.mysynchrony.makepayment

import com.welronor.mysynchrony.domain.PaymentMethod

sealed class PaymentModalState {
    data object Hidden : PaymentModalState()
    data object PaymentMethodsFetchError : PaymentModalState()
    class SelectAmount(val viewModel: PaymentAmountViewModel) : PaymentModalState()
    class PaymentMethods(private val paymentMethods: List<PaymentMethod>, val viewModel: PaymentMethodsViewModel) : PaymentModalState()
}
