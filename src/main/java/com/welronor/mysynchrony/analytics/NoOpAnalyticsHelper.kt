package com.welronor.mysynchrony.analytics

import com.welronor.mysynchrony.domain.Account

/**
 * A no-op (no operation) implementation of [AnalyticsHelper] that performs no actions.
 */
class NoOpAnalyticsHelper(
    private val selectedAccount: Account? = null,
    private val userProfileId: String? = null
) : AnalyticsHelper {

    /**
     * Returning the supplied account keeps getAccountIdLowerCase working in the no-op helper, with
     * "" when none is supplied.
     */
    override fun getSelectedAccount(): Account? {
        return selectedAccount
    }

    override fun setUserId(id: String) {
        // No-op
    }

    /**
     * Attributes are dropped, so callers get no record of anything tracked through this helper.
     */
    override fun recordBreadcrumb(name: String, attributes: Map<String, Any>) {
        // No-op
    }

    override fun trackEvent(event: AnalyticsEvent) {
        // No-op
    }

    override fun logEvent(event: AnalyticsEvent) {
        // No-op
    }

    override fun recordException(e: Exception) {
        // No-op
    }
}
