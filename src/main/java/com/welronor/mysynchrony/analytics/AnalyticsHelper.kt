package com.welronor.mysynchrony.analytics

import com.newrelic.agent.android.NewRelic
import com.welronor.mysynchrony.domain.Account
import timber.log.Timber

/**
 * An interface for tracking analytics events and user actions, including breadcrumbs, exceptions,
 * and custom events.
 */
interface AnalyticsHelper {
    /**
     * Sets up the user identifier for tracking purposes.
     *
     * @param id The unique identifier of the user.
     */

    fun setUserId(id: String)

    /**
     * Records a custom breadcrumb event with optional attributes.
     *
     * @param name The name of the breadcrumb.
     * @param attributes Key-value pairs of additional attributes for the breadcrumb.
     */
    fun recordBreadcrumb(name: String, attributes: Map<String, Any> = emptyMap())

    /**
     * Tracks a custom analytics event with optional attributes.
     *
     * @param event The analytics event to be tracked.
     */
    fun trackEvent(event: AnalyticsEvent)

    /**
     * Logs a custom analytics event.
     *
     * @param event The analytics event to be logged.
     */
    fun logEvent(event: AnalyticsEvent)

    /**
     * Records an exception that occurred during the app's runtime.
     *
     * @param e The exception to record.
     */
    fun recordException(e: Exception)

    /** @return The currently selected [Account], or `null` if none. */

    fun getSelectedAccount(): Account?

    /**
     * Returns the product name of the selected account in lowercase,
     * or an empty string if it is not available.
     */
    fun getAccountIdLowerCase(): String {
        // This uses the product name, lowercased locale-independently. It returns an empty string
        // when there is no account or no product name.
        return getSelectedAccount()?.productName?.lowercase() ?: ""
    }

    /**
     * Static so exceptions can be reported without a helper instance. The exception goes to New
     * Relic first, then to Timber.
     */
    companion object {
        /**
         * Records a handled exception to New Relic and logs it via Timber.
         *
         * @param e The exception to record.
         */
        fun recordHandledException(e: Exception) {
            NewRelic.recordHandledException(e)
            Timber.d("Handled exception recorded: ${e.message}")
        }
    }
}
