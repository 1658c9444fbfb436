// Stand-in for the Airship Android SDK (not served by any registry): take-off through the app's Autopilot subclass.
package com.urbanairship

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

/** Member names are the SDK's obfuscated ones the app overrides and calls. */
open class Autopilot {

    /** allowEarlyTakeOff */
    open fun e(context: Context): Boolean = true

    /** createAirshipConfigOptions */
    open fun f(context: Context): AirshipConfigOptions? = null

    /** onAirshipReady */
    open fun h(context: Context) {}

    companion object {
        /** The manifest meta-data naming the app's Autopilot class. */
        private const val AUTOPILOT_META_DATA = "com.urbanairship.autopilot"

        /** automaticTakeOff: instantiates the Autopilot named in the manifest and takes off with its options. */
        @JvmStatic
        fun b(app: Application) {
            if (Airship.isFlyingFor(app)) return
            val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            val className = info.metaData?.getString(AUTOPILOT_META_DATA) ?: return
            val autopilot = Class.forName(className).getDeclaredConstructor().newInstance() as Autopilot
            val options = autopilot.f(app) ?: return
            Airship.takeOff(app, options) { autopilot.h(app) }
        }
    }
}
