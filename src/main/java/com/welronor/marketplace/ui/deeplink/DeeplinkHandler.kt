/*
 * Turns a deep link URL into at most one navigation call. The destination is chosen from the scene
 * query parameter, and further parameters are read only by the scenes that need them. A missing or
 * unknown scene does not navigate, and neither does a scene whose required parameter or lookup
 * fails. Offer links work only if the full offer list is already cached in DataStore.
 */
package com.welronor.marketplace.ui.deeplink

import android.content.Context
import android.net.Uri
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.deeplink.DeeplinkQueryParam.QUERY_BRAND
import com.welronor.marketplace.ui.deeplink.DeeplinkQueryParam.QUERY_OFFER_ID
import com.welronor.marketplace.ui.deeplink.DeeplinkQueryParam.QUERY_SCENE
import com.welronor.marketplace.ui.deeplink.DeeplinkQueryParam.QUERY_TYPE
import com.welronor.marketplace.ui.deeplink.DestinationRoute.CATEGORY_RESULTS
import com.welronor.marketplace.ui.deeplink.DestinationRoute.EXPIRING_SOON_LIST
import com.welronor.marketplace.ui.deeplink.DestinationRoute.FEATURED_DEALS_LIST
import com.welronor.marketplace.ui.deeplink.DestinationRoute.NETWORK_LIST
import com.welronor.marketplace.ui.deeplink.DestinationRoute.PARTNER_BRAND_OFFER
import com.welronor.marketplace.ui.deeplink.DestinationRoute.SPECIFIC_AD_OFFER
import com.welronor.marketplace.ui.screens.home.CategoryListItem
import com.welronor.marketplace.ui.ui.NavigationEvent

object DeeplinkHandler {
    fun handleDeeplink(context: Context, navigateTo: (NavigationEvent) -> Unit, deepLinkUrl: String) {
        val uri = Uri.parse(deepLinkUrl)

        val currentScene: String? = uri.getQueryParameter(QUERY_SCENE.queryValue)

        // Each branch compares the scene with a DestinationRoute value. For example,
        // ?scene=expiringsoonlist navigates to ExpiringSoon.
        when (currentScene) {
            NETWORK_LIST.queryValue -> {
                navigateTo(NavigationEvent.NetworkComponentScreen)
            }

            CATEGORY_RESULTS.queryValue -> {
                val typeParameter = uri.getQueryParameter(QUERY_TYPE.queryValue)
                // Takes the first default category whose industry query value equals the type
                // parameter and passes that industry's name on. For example,
                // ?scene=categorylist&type=x navigates only if some default category's industry
                // has the query value x.
                val industry = CategoryListItem.getDefaultCategories(context).find {
                    it.category.industry?.queryValue == typeParameter
                }?.category?.industry

                industry?.let {
                    navigateTo(NavigationEvent.CategoryDeals(it.name))
                }
            }

            SPECIFIC_AD_OFFER.queryValue -> {
                // A missing offerID becomes an empty string and is skipped.
                val offerId = uri.getQueryParameter(QUERY_OFFER_ID.queryValue).orEmpty()

                if (offerId.isNotEmpty()) {
                    // Navigation happens only if the ALL_OFFERS_KEY list is cached and holds an
                    // offer with this id; otherwise the link is dropped without notice.
                    DataStore.retrieve<List<Offer>>(DataStore.ALL_OFFERS_KEY)
                        ?.find { (offerId == it.offerId) }
                        ?.let {
                            navigateTo(NavigationEvent.OfferDetailsScreen(it.offerId))
                        }
                }
            }

            PARTNER_BRAND_OFFER.queryValue -> {
                // Any non-empty brand value is passed on as it is, with no lookup.
                val brandName = uri.getQueryParameter(QUERY_BRAND.queryValue).orEmpty()

                if (brandName.isNotEmpty()) {
                    navigateTo(NavigationEvent.PartnerBrand(brandName))
                }
            }

            EXPIRING_SOON_LIST.queryValue -> {
                navigateTo(NavigationEvent.ExpiringSoon)
            }

            FEATURED_DEALS_LIST.queryValue -> {
                navigateTo(NavigationEvent.AllOffers)
            }
        }
    }
}
