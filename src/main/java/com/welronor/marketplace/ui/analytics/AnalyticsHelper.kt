package com.welronor.marketplace.ui.analytics

import android.app.Application
import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

import com.welronor.analytics.TealiumServicing
import com.welronor.analytics.data.AnalyticsConfig
import com.welronor.analytics.data.ClickEventData
import com.welronor.analytics.data.ViewEventData
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.data.DataStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * AnalyticsHelper @param context and @param analyticsConfig is needed to be passed as constructor
 * to make the init() call
 */
open class AnalyticsHelper(val context: Context?,
                      val analyticsConfig: AnalyticsConfig = AnalyticsConfig(
    "acme", "myacme-mobile-android",
    true, "myacme",
    DataStore.retrieve("correlationId") as String? ?: ""),
                      val isPreLogin: Boolean = false,
                      val isNativeNetworksEnabled: Boolean = false) {

    /**
     * Every launch below runs independently on Dispatchers.Default, so a tracking call may run
     * before TealiumServicing.initialize has finished.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    private var preferencesManager: PreferencesManager? = null

    open fun init() {
        coroutineScope.launch {
            val application = context?.applicationContext as? Application ?: return@launch
            TealiumServicing.initialize(application, analyticsConfig)
        }

        // Stays null when context is null, and consent data is then never added to custom events.
        this.preferencesManager = context?.let { PreferencesManager(context) }
    }

    open fun trackClick(clickEventData: ClickEventData) {
        coroutineScope.launch {
            TealiumServicing.trackClick(clickEventData)
        }
    }

    open fun trackCustomClickEvent(eventName: String,
                              map: Map<String, Any?>) {
        // The callers' builders hand over read-only maps; the payload is a copy this call adds to.
        @Suppress("UNCHECKED_CAST")
        val map = map.toMutableMap() as MutableMap<String, Any>
        coroutineScope.launch {
            map["content_state"] = if (isPreLogin) "prelogin" else "postlogin"
            // With native networks enabled this reads "marketplace_native_enabled=true".
            map["user_profile_id"] = "marketplace_native_enabled" + "=" + isNativeNetworksEnabled

            val finalPayloadMap = map.updateConsentData()
            TealiumServicing.trackClickEvent(eventName, finalPayloadMap)
        }
    }

    open fun trackCustomEvent(eventName: String,
                         map: Map<String, Any?>) {
        // The callers' builders hand over read-only maps; the payload is a copy this call adds to.
        @Suppress("UNCHECKED_CAST")
        val map = map.toMutableMap() as MutableMap<String, Any>
        coroutineScope.launch {
            map["content_state"] = if (isPreLogin) "prelogin" else "postlogin"
            map["user_profile_id"] = "marketplace_native_enabled" + "=" + isNativeNetworksEnabled

            val finalPayloadMap = map.updateConsentData()
            TealiumServicing.trackViewEvent(eventName, finalPayloadMap)
        }
    }

    open fun trackView(viewEventData: ViewEventData) {
        coroutineScope.launch {
            TealiumServicing.trackView(viewEventData)
        }
    }

    /**
     * Adds supported consent categories as a key-value pair to the event payload.
     * Retrieves consent information from PreferencesManager and updates the receiver map.
     *
     * If the consent value is missing or blank, the function returns
     * the original map without modifications.
     *
     * @return Updated map that includes supported consent categories
     */
    internal suspend fun MutableMap<String, Any>.updateConsentData(): MutableMap<String, Any> {
        val consentCategories = preferencesManager?.getConsentCategories()
        val consentKeyName = consentCategories?.first ?: ""
        val value = consentCategories?.second ?: ""

        // A null preferencesManager also returns here, since both values fall back to "".
        if (value.isBlank()) return this

        this[consentKeyName] = value

        return this
    }

    @Composable
    open fun TrackSingleEvent(action: () -> Unit) {
        // Keyed on Unit, so action runs once when this enters composition, not on each
        // recomposition.
        DisposableEffect(Unit) {
            action()
            onDispose { }
        }
    }

    companion object
}
