/*
 * Gives callers the entry points for setting up analytics and sending events, and reports each
 * outcome as a Result instead of throwing. initialize creates the Tealium instance through
 * AnalyticsHelper, stores it and hands it to Analytics together with the shared AnalyticsUtils.
 * Each tracking method and updateCorrelationId first checks that the stored instance is non-null;
 * if it is null, the method returns a failure with the message Analytics SDK is not initialized.
 * The track methods turn IOException into a failure and let other exceptions reach the caller,
 * while updateCorrelationId turns any Exception into a failure.
 */
package com.welronor.analytics

import android.app.Application
import com.welronor.analytics.data.AnalyticsConfig
import com.welronor.analytics.data.ClickEventData
import com.welronor.analytics.data.ViewEventData
import com.tealium.core.Tealium
import java.io.IOException
import kotlin.Result

@Suppress("unused")
object TealiumServicing : AnalyticsInterface {

    /**
     * Non-null only after a successful initialize; the methods below use it only for the
     * initialization check.
     */
    private var tealium: Tealium? = null
    /**
     * The same instance is passed to Analytics.initialize, so its logging switch controls logs
     * from both objects. The switch is off until then, so messages logged before initialization
     * are dropped.
     */
    private val analyticsUtils = AnalyticsUtils()

    suspend fun initialize(
        application: Application,
        analyticsConfig: AnalyticsConfig
    ): Result<Unit> =
        try {
            // Passes a new AnalyticsConfig rebuilt from the five fields, while
            // Analytics.initialize below receives the caller's original object.
            val createdTealium =
                AnalyticsHelper.createTealium(
                    application,
                    AnalyticsConfig(
                        analyticsConfig.accountName,
                        analyticsConfig.profileName,
                        analyticsConfig.isProd,
                        analyticsConfig.clientName,
                        analyticsConfig.correlationId
                    )
                )
            // Set only after createTealium returns; if it throws, the field keeps its previous
            // value, which is null on a first attempt.
            tealium = createdTealium
            Analytics.initialize(application, createdTealium, analyticsConfig, analyticsUtils)
            analyticsUtils.log("success: ${Result}}")
            Result.success(Unit)
        } catch (e: IOException) {
            analyticsUtils.log("failure: ${Result}}")
            Result.failure(e)
        }

    /**
     * Unpacks ClickEventData into the named arguments of Analytics.trackClick.
     */
    suspend fun trackClick(
        clickEventData: ClickEventData
    ): Result<Unit> {
        try {
            if (tealium == null) {
                analyticsUtils.log("Analytics SDK is not initialized: ${Result}")
                return Result.failure(Exception("Analytics SDK is not initialized"))
            }
            Analytics.trackClick(
                eventName = clickEventData.eventName,
                pageKind = clickEventData.pageKind,
                pageFunction = clickEventData.pageFunction,
                pageName = clickEventData.pageName,
                message = clickEventData.message,
                type = clickEventData.type,
                title = clickEventData.title
            )
            analyticsUtils.log("success: ${Result}}")
            return Result.success(Unit)
        } catch (e: IOException) {
            analyticsUtils.log("failure: ${Result}}")
            return Result.failure(e)
        }
    }

    suspend fun trackClickEvent(
        eventName: String,
        map: Map<String, Any>
    ): Result<Unit> {
        try {
            if (tealium == null) {
                analyticsUtils.log("Analytics SDK is not initialized: ${Result}")
                return Result.failure(Exception("Analytics SDK is not initialized"))
            }
            Analytics.trackClickEvent(
                eventName = eventName,
                map = map,
            )
            analyticsUtils.log("success: ${Result}}")
            return Result.success(Unit)
        } catch (e: IOException) {
            analyticsUtils.log("failure: ${Result}}")
            return Result.failure(e)
        }
    }

    suspend fun trackViewEvent(
        eventName: String,
        map: Map<String, Any>
    ): Result<Unit> {
        try {
            if (tealium == null) {
                analyticsUtils.log("Analytics SDK is not initialized: ${Result}")
                return (Result.failure(Exception("Analytics SDK is not initialized")))
            }
            Analytics.trackViewEvent(
                eventName = eventName,
                map = map,
            )
            analyticsUtils.log("success: ${Result}}")
            return Result.success(Unit)
        } catch (e: IOException) {
            analyticsUtils.log("failure: ${Result}}")
            return Result.failure(e)
        }
    }

    suspend fun trackView(
        viewEventData: ViewEventData
    ): Result<Unit> {
        try {
            if (tealium == null) {
                analyticsUtils.log("Analytics SDK is not initialized: ${Result}")
                return (Result.failure(Exception("Analytics SDK is not initialized")))
            }
            Analytics.trackView(
                viewEventData
            )
            analyticsUtils.log("success: ${Result}}")
            return Result.success(Unit)
        } catch (e: IOException) {
            analyticsUtils.log("failure: ${Result}}")
            return Result.failure(e)
        }
    }

    /**
     * Update the correlation ID in the AnalyticsConfig.
     * @param correlationId The new correlation ID.
     */

    fun updateCorrelationId(correlationId: String): Result<Unit> {
        // The new ID applies only to events tracked after this returns; events sent earlier keep
        // the ID they were sent with.
        return try {
            if (tealium == null) {
                analyticsUtils.log("Analytics SDK is not initialized: ${Result}")
                return Result.failure(Exception("Analytics SDK is not initialized"))
            }
            Analytics.updateCorrelationId(correlationId)
            analyticsUtils.log("success: ${Result}}")
            Result.success(Unit)
        } catch (e: Exception) {
            analyticsUtils.log("failure: ${Result}}")
            Result.failure(e)
        }
    }
}
