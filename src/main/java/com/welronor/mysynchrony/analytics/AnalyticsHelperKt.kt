package com.welronor.mysynchrony.analytics

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.res.Configuration
import com.welronor.mysynchrony.BaseApplication

/**
 * Converts an orientation integer (such as [Configuration.ORIENTATION_PORTRAIT] or [Configuration.ORIENTATION_LANDSCAPE]) into its string representation.
 *
 * @param orientation One of the [Configuration] orientation constants.
 * @return "portrait" for [Configuration.ORIENTATION_PORTRAIT],
 *         "landscape" for [Configuration.ORIENTATION_LANDSCAPE],
 *         or "unknown" for other values.
 */
private fun orientationName(orientation: Int) = when (orientation) {
    // Any other value, including ORIENTATION_UNDEFINED, maps to "unknown".
    Configuration.ORIENTATION_PORTRAIT -> "portrait"
    Configuration.ORIENTATION_LANDSCAPE -> "landscape"
    else -> "unknown"
}

/**
 * Tracks a navigation event by recording the specified screen name as a breadcrumb attribute with the key "screen".
 *
 * @param screen The name of the screen being navigated to.
 */
fun AnalyticsHelper.trackNavigation(screen: String) =
    recordBreadcrumb(
        BreadcrumbConstants.NAVIGATION_EVENT,
        mapOf(EventKeys.KEY_SCREEN to screen)
    )

/**
 * Tracks a network-related breadcrumb event with the specified name, outcome, and optional message.
 *
 * @param name The name of the network event.
 * @param outcome The outcome of the network event (e.g., "success" or "error").
 * @param message Optional descriptive message for the network event.
 */
fun AnalyticsHelper.trackNetworkEvent(name: String, outcome: String, message: String?) {
    // A null message leaves out the "message" key instead of storing null.
    val attrs = buildMap {
        put(EventKeys.KEY_NAME, name)
        put(EventKeys.KEY_OUTCOME, outcome)
        message?.let { put(EventKeys.KEY_MESSAGE, it) }
    }
    recordBreadcrumb(BreadcrumbConstants.NETWORK_EVENT, attrs)
}

fun AnalyticsHelper.trackNetworkError(name: String, message: String? = null) =
    trackNetworkEvent(name, EventKeys.VALUE_ERROR, message)

fun AnalyticsHelper.trackNetworkSuccess(name: String, message: String? = null) =
    trackNetworkEvent(name, EventKeys.VALUE_SUCCESS, message)

/**
 * Registers a component callback to record breadcrumbs when the device orientation changes.
 *
 * On initial registration, logs the starting orientation if the app has not been previously initialized.
 * Returns the registered [ComponentCallbacks] instance.
 *
 * @param activity The activity to monitor for orientation changes.
 * @return The registered [ComponentCallbacks] instance.
 */
fun AnalyticsHelper.registerOrientationTracking(activity: Activity): ComponentCallbacks {
    var lastOrientation = activity.resources.configuration.orientation
    // The flag is process-wide, so "Launched in" is recorded once even if several activities
    // register.
    if (!BaseApplication.isInitialized) {
        recordBreadcrumb("Launched in " + orientationName(lastOrientation))
        BaseApplication.isInitialized = true
    }
    // Each registration tracks its own lastOrientation. Configuration changes that keep the
    // orientation record nothing.
    val callbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            val orientation = newConfig.orientation
            if (orientation != lastOrientation) {
                recordBreadcrumb("Orientation switched to ${orientationName(orientation)}")
                lastOrientation = orientation
            }
        }
        override fun onLowMemory() = Unit
    }
    // Registered on the Application, so the callback outlives the activity. Callers must
    // unregister the returned instance.
    activity.application.registerComponentCallbacks(callbacks)
    return callbacks
}

/** Records the outcome of the USI persistent-login (biometric) token request. */
fun trackPersistentLoginSucceeded(analyticsHelper: AnalyticsHelper, message: String) =
    analyticsHelper.trackNetworkSuccess("Persistent Login", message)

fun trackPersistentLoginError(analyticsHelper: AnalyticsHelper, message: String) =
    analyticsHelper.trackNetworkError("Persistent Login", message)
