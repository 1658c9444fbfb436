package com.welronor.synchronysdk.carecredit.paymyprovider.promotions

/**
 * This PmpPromotionCallback.kt interface defines the callback functions
 * required for the SDK logic
 */
interface PmpPromotionCallback {
    /**
     * A 404 reply calls onNoPromotionsAvailable. Other HTTP errors and network failures call
     * onPromotionFailure.
     */
    fun onPromotionSuccess(response: PmpPromotionResponse)
    fun onPromotionFailure()
    fun onNoPromotionsAvailable()
}
