/*
 * Sends a "pageview" custom event for the retail detail card, labelled with the sanitized header.
 */
package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.models.Retail
import com.welronor.marketplace.ui.screens.retail.RetailCardAnalytics
import com.welronor.marketplace.ui.utils.sanitize

internal fun trackRetailCardPageView(retail: Retail, analyticsHelper: AnalyticsHelper?) {
    // A null analyticsHelper skips tracking entirely, and a null header is sent as an empty
    // string.
    analyticsHelper?.trackCustomEvent(
        "pageview", RetailCardAnalytics.retailCardDetailPageView(
            retail.header?.sanitize() ?: ""
        )
    )
}
