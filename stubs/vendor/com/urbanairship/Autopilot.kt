// Stand-in for the Airship Android SDK (not served by any registry): take-off through the app's Autopilot subclass.
package com.urbanairship

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

open class Autopilot {

    open fun allowEarlyTakeOff(context: Context): Boolean = true

    open fun createAirshipConfigOptions(context: Context): AirshipConfigOptions? = null

    open fun onAirshipReady(context: Context) {}

    companion object {
        /** The manifest meta-data naming the app's Autopilot class. */
        private const val AUTOPILOT_META_DATA = "com.urbanairship.autopilot"

        /** Instantiates the Autopilot named in the manifest and takes off with its options. */
        @JvmStatic
        fun automaticTakeOff(app: Application) {
            if (Airship.isFlyingFor(app)) return
            val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            val className = info.metaData?.getString(AUTOPILOT_META_DATA) ?: return
            val autopilot = Class.forName(className).getDeclaredConstructor().newInstance() as Autopilot
            val options = autopilot.createAirshipConfigOptions(app) ?: return
            Airship.takeOff(app, options) { autopilot.onAirshipReady(app) }
        }
    }
}
