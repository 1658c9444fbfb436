package com.welronor.mysynchrony.login.welcome

import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.onering.brands.domain.Brand

internal fun onBrandsListShown(analyticsHelper: AnalyticsHelper) {
    MultiLoginAnalytics.trackAccountSearch(analyticsHelper)
}

/**
 * Only call with a ServiceState.Error, since any other state throws ClassCastException. A null
 * message is tracked as "null".
 */
internal fun onBrandsLoadFailed(analyticsHelper: AnalyticsHelper, state: ServiceState<List<Brand>>) {
    MultiLoginAnalytics.trackApiLoadError(
        analyticsHelper,
        (state as ServiceState.Error).throwable.message.toString()

    )
}
