/*
 * Receives the outcome of adding a bank: a response on success, or an error response.
 */
package com.welronor.synchronysdk.addabank

interface AddBankCallback {
    fun onAddBankResponse(addBankResponse: AddBankResponse?)
    fun onAddBankFailure(errorResponse: AddBankErrorResponse?)
}
