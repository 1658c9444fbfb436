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
import com.welronor.marketplace.ui.ui.localAnalyticsHelper
import com.welronor.marketplace.ui.ui.localApptimizeFlags
import com.welronor.mysynchrony.utils.getApptimizeFlags

/**
 * The Apptimize flags and analytics helper are provided as composition locals to the ad columns
 * below.
 */
@Composable
fun accountSummaryDeals(
    offers: List<Offer>?,
    offerDisclaimer: OfferDisclaimer
) {

    val apptimizeFlags = getApptimizeFlags()
    val helper = AnalyticsHelper(LocalContext.current)

    CompositionLocalProvider(
        localApptimizeFlags provides apptimizeFlags,
        localAnalyticsHelper provides helper
    ) {
        // Null offers render nothing, and so does an empty list. Two or more offers use the
        // multi-offer column at 211dp width.
        offers?.let {
            if (offers.size > 1) {
                PartnerAdsColumn(
                    currentOffers = offers,
                    modifier = Modifier.width(211.dp),
                    disclaimerConfig = offerDisclaimer
                )
            } else {
                // The list here holds exactly one offer, so this draws a single column.
                offers.forEach { offer ->
                    SingularPartnerAdColumn(
                        currentOffer = offer,
                        disclaimerConfig = offerDisclaimer
                    )
                }
            }
        }
    }
}
