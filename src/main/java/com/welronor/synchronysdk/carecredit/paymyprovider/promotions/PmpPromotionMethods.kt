package com.welronor.synchronysdk.carecredit.paymyprovider.promotions

/**
 * This PmpPromotionMethods.kt interface defines the methods
 * required to interact with downloadable PMP promotions.
 */
interface PmpPromotionMethods {
    /**
     * Fetches PMP promotions for the card holder's account ID alias,
     * together with the provider's merchant number, purchase amount and payment cap.
     */
    fun fetchPmpPromotions(
        merchantNumber: String,
        purchaseAmount: String,
        paymentCap: String,
        accountAlias: String,
        callback: PmpPromotionCallback
    )
}
