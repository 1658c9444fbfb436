/*
 * Turns screen views and clicks into key-value maps and hands them to a Tealium instance as
 * TealiumView or TealiumEvent objects. initialize must run first: it fills the lateinit fields
 * that every tracking method reads, so any earlier call throws
 * UninitializedPropertyAccessException. trackView goes through toViewMap, which adds device and
 * app details and then flattens everything with toEventMap. The click and raw-map paths only add
 * the current correlation ID. updateCorrelationId replaces the stored config, so events sent after
 * it carry the new ID.
 */
package com.welronor.analytics

import android.app.Application
import com.welronor.analytics.data.AnalyticsConfig
import com.welronor.analytics.data.BaseEventData
import com.welronor.analytics.data.ViewEventData
import com.tealium.core.Tealium
import com.tealium.dispatcher.TealiumEvent
import com.tealium.dispatcher.TealiumView

@Suppress("unused")
object Analytics {

    private lateinit var tealium: Tealium
    private lateinit var application: Application
    /**
     * Replaced as a whole by updateCorrelationId; every reader takes correlationId from it at
     * event time, so it sees the latest value.
     */
    private lateinit var tealiumConfig: AnalyticsConfig
    private lateinit var analyticsUtils: AnalyticsUtils

    /**
     * Puts each BaseEventData property under its reporting key, and some keys differ from the
     * property names: pageView goes under event_type, platform under site_identifier and
     * androidVersion under os_version. Logs the finished map before returning it.
     */
    private fun toEventMap(baseEventData: BaseEventData): Map<String, Any> =
        mapOf<String, Any>(
            "account_type" to baseEventData.accountType,
            "pagekind" to baseEventData.pageKind,
            "pagefunction" to baseEventData.pageFunction,
            "pagesubfunction" to baseEventData.pageSubfunction,
            "pagename" to baseEventData.pageName,
            "message" to baseEventData.message,
            "attr" to baseEventData.attr,
            "app_version" to baseEventData.appVersion,
            "event_type" to baseEventData.pageView,
            "site_identifier" to baseEventData.platform,
            "device_type" to baseEventData.deviceType,
            "app_type" to baseEventData.appType,
            "app_store" to baseEventData.appStore,
            "os" to baseEventData.os,
            "device_model" to baseEventData.deviceModel,
            "os_version" to baseEventData.androidVersion,
            "country" to baseEventData.country,
            "language" to baseEventData.language,
            "sessionid" to baseEventData.sessionId,
            "client_name" to baseEventData.clientName,
            "amount" to baseEventData.amount,
            "existing_user" to baseEventData.existingUser,
            "query_param" to baseEventData.queryParam,
            "correlation_id" to baseEventData.correlationId
        ).also { map -> analyticsUtils.log("viewEvent: $map") }

    /**
     * Builds the trackClick payload from the six caller values plus correlation_id, read from the
     * config as it stands at call time.
     */
    private fun toClickMap(
        pageKind: String,
        pageFunction: String,
        pageName: String,
        message: String,
        type: String,
        title: String,
    ): Map<String, Any> = mapOf(
        "pagekind" to pageKind,
        "pagefunction" to pageFunction,
        "pagename" to pageName,
        "message" to message,
        "type" to type,
        "title" to title,
        "correlation_id" to tealiumConfig.correlationId
    )

    /**
     * Gathers device and app details and fills the fixed values (android, nativeapp,
     * google_play_store, us, en, empty amount), then passes everything through toEventMap.
     */
    private fun toViewMap(viewEventData: ViewEventData): Map<String, Any> {
        val appVersion = analyticsUtils.getAppVersion(
            application.applicationContext
        )
        // Counts as tablet when the shorter screen side is at least 600dp: 1200x1920 px at density
        // 2 is 600dp, so tablet, while 720x1280 px at density 2 is 360dp, so mobile.
        val deviceType = if (analyticsUtils.isTablet(
                application.resources
            )
        ) "tablet" else "mobile"
        val deviceModel = analyticsUtils.getDeviceModel()
        val osVersion = analyticsUtils.getOsVersion()
        // A new random UUID is made on each call, so each tracked view gets its own sessionid.
        val sessionId = analyticsUtils.generateUuid()
        // The flag is inverted: appFirstLogin true reports existing_user n, and false reports y.
        val existingUser = if (viewEventData.appFirstLogin) "n" else "y"

        return toEventMap(
            BaseEventData(
                accountType = viewEventData.accountType,
                pageKind = viewEventData.pageKind,
                pageFunction = viewEventData.pageFunction,
                pageSubfunction = viewEventData.pageSubfunction,
                pageName = viewEventData.pageName,
                message = viewEventData.message,
                attr = viewEventData.attr,
                appVersion = appVersion,
                pageView = "pageview",
                platform = "android",
                deviceType = deviceType,
                appType = "nativeapp",
                appStore = "google_play_store",
                os = "android",
                deviceModel = deviceModel,
                androidVersion = osVersion,
                country = "us",
                language = "en",
                sessionId = sessionId,
                clientName = tealiumConfig.clientName,
                amount = "",
                existingUser = existingUser,
                queryParam = viewEventData.queryParam,
                correlationId = tealiumConfig.correlationId,
            )
        )
    }

    /**
     * The caller's eventName becomes the TealiumEvent name, not a map entry; the map is logged
     * after tracking.
     */
    fun trackClick(
        eventName: String,
        pageKind: String,
        pageFunction: String,
        pageName: String,
        message: String,
        type: String,
        title: String
    ) {
        val clickEventMap = toClickMap(pageKind, pageFunction, pageName, message, type, title)
        val event =
            TealiumEvent(eventName, clickEventMap)
        tealium.track(event)
        analyticsUtils.log("clickEvent: $clickEventMap")
    }

    /**
     * Overwrites any correlation_id the caller supplied; the caller's map stays unchanged because
     * the edit is made on a copy.
     */
    fun trackClickEvent(eventName: String, map: Map<String, Any>) {
        // add the correlation_id to the map
        val updatedMap = map.toMutableMap()
        updatedMap["correlation_id"] = tealiumConfig.correlationId
        val parsedMap = updatedMap.toMap()
        val event = TealiumEvent(eventName, parsedMap)
        tealium.track(event)
        analyticsUtils.log("clickEvent: $parsedMap")
    }

    /**
     * Same steps as trackClickEvent, but the map is sent as a TealiumView.
     */
    fun trackViewEvent(eventName: String, map: Map<String, Any>) {
        // add the correlation_id to the map
        val updatedMap = map.toMutableMap()
        updatedMap["correlation_id"] = tealiumConfig.correlationId
        val parsedMap = updatedMap.toMap()
        val view = TealiumView(eventName, parsedMap)
        tealium.track(view)
        analyticsUtils.log("viewEvent: $parsedMap")
    }

    /**
     * The view is named by viewEventData.eventName; its map is logged inside toEventMap, not here.
     */
    fun trackView(viewEventData: ViewEventData) {
        val viewMap = toViewMap(viewEventData)
        val view = TealiumView(viewEventData.eventName, viewMap)
        tealium.track(view)
    }

    fun initialize(
        application: Application,
        tealium: Tealium,
        tealiumConfig: AnalyticsConfig,
        analyticsUtils: AnalyticsUtils
    ) {
        Analytics.tealium = tealium
        Analytics.application = application
        Analytics.tealiumConfig = tealiumConfig
        Analytics.analyticsUtils = analyticsUtils
        // Debug logging is on only outside production: isProd true disables it, and false enables
        // it.
        analyticsUtils.setEnabled(!tealiumConfig.isProd)
    }

    /**
     * Update the correlation ID in the AnalyticsConfig.
     * @param correlationId The new correlation ID.
     */
    fun updateCorrelationId(correlationId: String) {
        // Update the correlationId in the tealiumConfig
        tealiumConfig = tealiumConfig.copy(correlationId = correlationId)
    }
}
