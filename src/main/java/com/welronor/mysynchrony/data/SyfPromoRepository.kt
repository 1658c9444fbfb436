/*
 * Loads an account's promotional purchases through the injected syf client and converts them into
 * domain Promo values. fetchPromos wraps the client's callback API in a suspend function, sorts
 * the active and inactive lists each on its own and maps every item through toPromo. When the
 * client reports a failure, fetchPromos returns a failed Result holding a GenericError rather than
 * throwing.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.domain.GenericError
import com.welronor.mysynchrony.domain.Promo
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.promopurchases.PromoPurchasesErrorResponse
import com.welronor.synchronysdk.promopurchases.PromoPurchasesResponse
import com.welronor.synchronysdk.promopurchases.PromoSummaryCallback
import com.welronor.synchronysdk.promopurchases.PromotionalPurchase
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SyfPromoRepository @Inject constructor(
    private val syf: Syf
) : PromoRepository {

    suspend fun fetchPromos(accountId: String): Result<List<Promo>> {
        // The coroutine stays suspended until one of the callback methods calls resume, and the
        // resumed Result becomes the return value.
        return suspendCoroutine { cont ->
            syf.getPromotionalPurchases(object : PromoSummaryCallback {
                override fun onPromoPurchaseSuccess(promoPurchasesResponse: PromoPurchasesResponse?) {
                    // A null response gives a successful empty list, not a failure.
                    val promos = promoPurchasesResponse?.let {
                        val active = it.activePromoList
                            .sortedBy { p -> p.promoExpDt }
                            .map { p -> p.toPromo(isActive = true) }
                        val inactive = it.inactivePromoList
                            .sortedBy { p -> p.promoExpDt }
                            .map { p -> p.toPromo(isActive = false) }
                        // Active promos always come before inactive ones. In each group, sortedBy
                        // orders by promoExpDt ascending and keeps the SDK's order for equal
                        // dates.
                        active + inactive
                    } ?: emptyList()
                    cont.resume(Result.success(promos))
                }

                override fun onPromoPurchaseFailure(promoPurchasesErrorResponse: PromoPurchasesErrorResponse?) {
                    // TODO: Extract nice errors?
                    cont.resume(Result.failure(GenericError()))
                }
            }, accountId)
        }
    }

    /**
     * Copies the SDK fields across unchanged; isActive comes from the list the item came from, not
     * from promoStatus.
     */
    private fun PromotionalPurchase.toPromo(isActive: Boolean) = Promo(
        balance = promoBal,
        daysLeft = promoDaysLeft,
        description = promoDesc,
        expiration = promoExpDt,
        initialPurchaseAmount = initPurchAmt,
        initialPurchaseDate = initPurchDt,
        isActive = isActive,
        status = promoStatus,
    )
}
