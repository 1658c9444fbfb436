/*
 * Shows marketplace partner offers on the account summary. It first gets the feature flags and
 * builds an analytics helper from the current context, then provides both through composition
 * locals so the partner ad composables below can read them. More than one offer uses the
 * multi-offer column, and otherwise each offer is drawn with the single-offer column.
 */
package com.welronor.mysynchrony.accountsummary.composables

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.OfferDisclaimer
import com.welronor.marketplace.ui.accountsummary.PartnerAdsColumn
import com.welronor.marketplace.ui.accountsummary.SingularPartnerAdColumn
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper
import com.welronor.marketplace.ui.ui.LocalApptimizeFlags
import com.welronor.mysynchrony.utils.getApptimizeFeatureFlags

@Composable
fun accountSummaryDeals(
    offers: List<Offer>?,
    offerDisclaimer: OfferDisclaimer
) {

    val apptimizeFlags = getApptimizeFeatureFlags()
    val helper = AnalyticsHelper(LocalContext.current)

    CompositionLocalProvider(
        LocalApptimizeFlags provides apptimizeFlags,
        LocalAnalyticsHelper provides helper
    ) {
        // A null list draws nothing. An empty list falls to the else branch, where forEach also
        // draws nothing. A list with exactly one offer draws one SingularPartnerAdColumn.
        offers?.let {
            if (offers.size > 1) {
                // Two or more offers go to PartnerAdsColumn at a fixed 211dp width.
                PartnerAdsColumn(
                    offers = offers,
                    modifier = Modifier.width(211.dp),
                    offerDisclaimer = offerDisclaimer
                )
            } else {
                offers.forEach { offer ->
                    SingularPartnerAdColumn(
                        offer = offer,
                        offerDisclaimer = offerDisclaimer
                    )
                }
            }
        }
    }
}
