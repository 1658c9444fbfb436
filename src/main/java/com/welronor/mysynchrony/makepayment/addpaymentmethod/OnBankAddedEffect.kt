/*
 * Passes the new account id to onBankAdded; call it only when addPaymentMethodState is Success,
 * since the cast throws otherwise.
 */
package com.welronor.mysynchrony.makepayment.addpaymentmethod

private suspend fun OnBankAddedEffect(
    onBankAdded: (String) -> Unit,
    state: AddPaymentMethodViewModel.AddPaymentMethodUiState
) {
    onBankAdded((state.addPaymentMethodState as AddPaymentMethodServiceState.Success).accountId)
}
