/*
 * Signs in, finds one provider near a point by name, prices a purchase of 1200.00 on account
 * 600200 against that provider's promotions, then pays it twice to reach the credit limit. One
 * Events recorder serves every step; that works because each step waits for a different callback
 * name, and await returns the first recorded call with the name asked for.
 */
package com.welronor.synchronysdk

import com.welronor.synchronysdk.carecredit.locator.CareCreditLocatorService
import com.welronor.synchronysdk.carecredit.locator.ProviderSearchCallbacks
import com.welronor.synchronysdk.carecredit.locator.ProviderSearchResponse
import com.welronor.synchronysdk.carecredit.paymyprovider.objects.PmpCardHolderInfo
import com.welronor.synchronysdk.carecredit.paymyprovider.objects.PmpPatientInfo
import com.welronor.synchronysdk.carecredit.paymyprovider.objects.PmpProviderInfo
import com.welronor.synchronysdk.carecredit.paymyprovider.promotions.PmpPromotionCallback
import com.welronor.synchronysdk.carecredit.paymyprovider.promotions.PmpPromotionRequest
import com.welronor.synchronysdk.carecredit.paymyprovider.promotions.PmpPromotionResponse
import com.welronor.synchronysdk.carecredit.paymyprovider.promotions.PmpPromotionService
import com.welronor.synchronysdk.carecredit.paymyprovider.transactions.PmpTransactionCallback
import com.welronor.synchronysdk.carecredit.paymyprovider.transactions.PmpTransactionRequest
import com.welronor.synchronysdk.carecredit.paymyprovider.transactions.PmpTransactionService
import com.welronor.synchronysdk.interfaces.SynchronyPmpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The nearest pay-my-provider office is found, its plans priced for a purchase, and paying it uses up the card's credit. */
@RunWith(RobolectricTestRunner::class)
class SdkCareCreditTest {
    @Test
    fun providerIsFoundPricedAndPaidWithinTheAvailableCredit() {
        SdkBackend().use { env ->
        env.signIn()
        val events = Events()
        CareCreditLocatorService().findProvider(CareCreditLocatorService.Request(lat = 39.7817, lng = -89.6501, name = "ortho"),
            events.proxy(ProviderSearchCallbacks::class.java), env.syf)
        // single() fails unless the search returns exactly one provider, so the merchant ID used
        // below is unambiguous.
        val provider = (events.await("onProviderSearchSuccess")[0] as ProviderSearchResponse).results.single()
        assertEquals("5348120000102", provider.merchantID)
        // The pay-my-provider client is created from the SDK's second Retrofit instance, whose
        // domain SdkBackend pointed at the local server.
        val pmp = env.syf.apigeeRetrofit.create(SynchronyPmpClient::class.java)
        PmpPromotionService().fetchPmpPromotionData(PmpPromotionRequest().apply {
            merchantNumber = provider.merchantID; accountAlias = "600200"; purchaseAmount = "1200.00"
        }, events.proxy(PmpPromotionCallback::class.java), pmp, env.syf)
        val plans = (events.await("onPromotionSuccess")[0] as PmpPromotionResponse).promotionCollection!![0]
        // Three no-interest plans are expected in this order; the one at index 1, code 389, gives
        // a monthly payment of 100.00 on the 1200.00 purchase.
        assertEquals(listOf("319", "389", "549"), plans.noInterestPromotions!!.map { it.promoCode })
        assertEquals("100.00", plans.noInterestPromotions!![1].promoCalculation!!.monthlyPayment)
        // Each call builds a fresh request with only merchant, amount and account set, and reports
        // to the shared recorder.
        fun pay(amount: String) = PmpTransactionService().fetchPmpTransactionData(PmpTransactionRequest().apply {
            providerInfo = PmpProviderInfo().apply { merchantNumber = provider.merchantID }
            patientInfo = PmpPatientInfo().apply { this.amount = amount }
            cardHolderInfo = PmpCardHolderInfo().apply { accountAlias = "600200" }
        }, events.proxy(PmpTransactionCallback::class.java), pmp, env.syf)
        pay("4000.00") // 7700.00 available
        events.await("onTransactionSuccess")
        // After the first 4000.00 the test expects 3700.00 to remain, so a second 4000.00 must be
        // refused with notEnoughCreditFailure.
        pay("4000.00")
        events.await("notEnoughCreditFailure")
        }
    }
}
