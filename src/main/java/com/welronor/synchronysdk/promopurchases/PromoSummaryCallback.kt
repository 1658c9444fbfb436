/*
 * Receives the result of a promotional-purchase request, as either a success or an error response.
 */
package com.welronor.synchronysdk.promopurchases

internal interface PromoSummaryCallback {

    fun onPromoPurchaseSuccess(promoPurchasesResponse: PromoPurchasesResponse?)

    fun onPromoPurchaseFailure(promoPurchasesErrorResponse: PromoPurchasesErrorResponse?)

}
