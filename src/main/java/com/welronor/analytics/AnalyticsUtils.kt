package com.welronor.analytics

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.util.UUID

/**
 * Logging starts off. log drops every message until setEnabled(true) is called.
 */
@Suppress("unused")
@Instrumented
class AnalyticsUtils {

    /**
     * Returns the OS version of the device.
     */
    fun getOsVersion(): String = Build.VERSION.RELEASE

    /**
     * Returns the device model of the device.
     */
    fun getDeviceModel(): String = Build.MODEL

    /**
     * A random UUID string, different on each call.
     */
    fun generateUuid(): String = UUID.randomUUID().toString()

    /**
     * Returns the app version from the package info.
     */
    fun getAppVersion(context: Context): String =
        try {
            // Flags 0 asks for no extra package data. Only versionName is used, and a missing
            // package yields "".
            val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }

    /**
     * Determines if the device is a tablet based on the smallest width of the screen.
     */
    fun isTablet(resources: Resources): Boolean {
        // Using the smaller of width and height makes the result the same in either orientation.
        val displayMetrics = resources.displayMetrics
        val smallestScreenWidth =
            minOf(
                displayMetrics.widthPixels,
                displayMetrics.heightPixels,
            )
        // 600dp converted to pixels at the current density. At density 2.0 that is 1200px, and
        // toInt truncates any fraction.
        val minTabletWidth: Int =
            TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    600f,
                    resources.displayMetrics,
                ).toInt()
        return smallestScreenWidth >= minTabletWidth
    }

    private var enabled = false

    fun log(log: String) {
        if (enabled) LogInstrumentation.d("AnalyticsSDK", log)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
