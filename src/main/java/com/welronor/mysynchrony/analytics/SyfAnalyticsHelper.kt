/*
 * Routes analytics to three sinks. Breadcrumbs and handled exceptions go straight to NewRelic.
 * Click and page-view events first get account and user profile ids on the caller's thread. A
 * coroutine on the injected scope then sends each event to Tealium, with consent categories added
 * first, and then to AnalyticLogger. The profile id is given to AnalyticLogger once, at
 * construction.
 */
package com.welronor.mysynchrony.analytics

import com.newrelic.agent.android.NewRelic
import com.welronor.analytics.TealiumServicing
import com.welronor.mysynchrony.OTConsentCategoryHelper
import com.welronor.mysynchrony.domain.Account
import com.welronor.synchronysdk.analytics.AnalyticLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class SyfAnalyticsHelper(
    private val selectedAccount: Account? = null,
    val userProfileId: String? = null,
    private val consentHelper: OTConsentCategoryHelper,
    private val tealium: TealiumServicing = TealiumServicing,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
) : AnalyticsHelper {

    /**
     * Runs once per instance; a null profile id leaves AnalyticLogger's profile id untouched.
     */
    init {
        userProfileId?.let { AnalyticLogger.setUserProfileId(it) }
    }

    override fun getSelectedAccount(): Account? = selectedAccount

    override fun setUserId(id: String) {
        tealium.updateCorrelationId(id)
    }

    override fun recordBreadcrumb(name: String, attributes: Map<String, Any>) {
        // An empty map uses NewRelic's name-only overload, so no empty attribute set is sent.
        if (attributes.isEmpty()) {
            NewRelic.recordBreadcrumb(name)
        } else {
            NewRelic.recordBreadcrumb(name, attributes.toMap())
        }
        Timber.d(
            """
                Breadcrumb recorded: $name
                ${if (attributes.isNotEmpty()) "Attributes: $attributes" else ""}
            """.trimIndent()
        )
    }

    /**
     * Returns without waiting: user context is added before launch, and within the coroutine
     * Tealium is called before AnalyticLogger, one after the other.
     */
    override fun trackEvent(event: AnalyticsEvent) {
        val enriched = addUserContext(event)
        scope.launch {
            logTealiumClickEvent(enriched)
            logClickEvent(enriched)
            Timber.d("Click event: ${enriched.getAttributes()}")
        }
    }

    /**
     * Same flow as trackEvent, but through the page-view calls of both sinks.
     */
    override fun logEvent(event: AnalyticsEvent) {
        val enriched = addUserContext(event)
        scope.launch {
            logTealiumPageView(enriched)
            logPageViewEvent(enriched)
            Timber.d("Page view event: ${enriched.getAttributes()}")
        }
    }

    override fun recordException(e: Exception) {
        NewRelic.recordHandledException(e)
        Timber.w("Handled exception recorded: ${e.message}")
    }

    /**
     * The consent categories are read inside the coroutine, at send time, not when the event was
     * queued.
     */
    private suspend fun logTealiumClickEvent(event: AnalyticsEvent) {
        val withConsent = addConsentCategories(event)
        tealium.trackClickEvent("click", withConsent.getAttributes())
    }

    /**
     * Arguments are positional, so their order must match AnalyticLogger.logClickEvent; any
     * missing key becomes an empty string.
     */
    private fun logClickEvent(event: AnalyticsEvent) {
        AnalyticLogger.logClickEvent(
            event.getEventValue("page_kind"),
            event.getEventValue("page_function"),
            event.getEventValue("page_subfunction"),
            event.getEventValue("page_name"),
            event.getEventValue("message"),
            event.getEventValue("attribute"),
            event.getEventValue("button_type"),
            event.getEventValue("button_title"),
            event.getEventValue("client_name"),
            event.getEventValue("transactionAmount"),
            event.getEventValue("confirmationNumber")
        )
    }

    private suspend fun logTealiumPageView(event: AnalyticsEvent) {
        val withConsent = addConsentCategories(event)
        tealium.trackViewEvent("pageview", withConsent.getAttributes())
    }

    /**
     * Passes seven of the eleven click fields; the button, amount and confirmation keys are not
     * sent.
     */
    private fun logPageViewEvent(event: AnalyticsEvent) {
        AnalyticLogger.logPageView(
            event.getEventValue("page_kind"),
            event.getEventValue("page_function"),
            event.getEventValue("page_subfunction"),
            event.getEventValue("page_name"),
            event.getEventValue("message"),
            event.getEventValue("attribute"),
            event.getEventValue("client_name")
        )
    }

    /**
     * The account's accountId goes under the key "account_alias"; a null account or null profile
     * id simply skips that attribute.
     */
    private fun addUserContext(event: AnalyticsEvent): AnalyticsEvent {
        getSelectedAccount()?.let { event.addAttributes("account_alias" to it.accountId) }
        userProfileId?.let { event.addAttributes("user_profile_id" to it) }
        return event
    }

    /**
     * A blank result, empty or whitespace only, adds no consent attribute at all.
     */
    private fun addConsentCategories(event: AnalyticsEvent): AnalyticsEvent {
        val consentCategories = consentHelper.getConsentCategories()
        if (consentCategories.isBlank()) {
            return event
        }
        event.addAttributes(Pair("onetrust_consent_categories", consentCategories))
        return event
    }
}

/**
 * Helper function to safely get event values with default empty strings.
 */
private fun AnalyticsEvent.getEventValue(key: String): String =
    this.getAttributes()[key] ?: ""
