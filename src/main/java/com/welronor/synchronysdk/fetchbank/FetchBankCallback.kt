package com.welronor.synchronysdk.fetchbank

/**
 * Receives the outcome of FetchBankService.fetchBankList.
 */
interface FetchBankCallback {
    fun onFetchBankResponse(response: FetchBankResponse?)
    fun onFetchBankFailure(errorResponse: FetchBankErrorResponse?)
}
