/*
 * Tracks the add-account request: Initial before any call, Loading while it runs, then Success
 * with the new account id or Error with the failure.
 */
package com.welronor.mysynchrony.makepayment.addpaymentmethod

import com.welronor.mysynchrony.data.AddPaymentAccountError

sealed class AddPaymentMethodServiceState {
    data object Loading : AddPaymentMethodServiceState()
    data object Initial : AddPaymentMethodServiceState()

    data class Success(val accountId: String) : AddPaymentMethodServiceState()
    data class Error(val addPaymentAccountError: AddPaymentAccountError) : AddPaymentMethodServiceState()
}
