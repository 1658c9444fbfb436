/*
 * Builds an immutable, parcelable snapshot of locale, hardware, display metrics, app identity, OS
 * and time zone data. A Builder takes an optional Activity. Its init reads display metrics once
 * into mutable fields, while most other properties are getters that recompute on every read.
 * build() hands the builder to DeviceData's constructor, which reads each property once and
 * freezes the results. writeToParcel and the Parcel constructor must keep the same 28-field order,
 * because Parcel strings are read back by position, not by name.
 */
package com.welronor.synchronysdk.analytics

import android.app.Activity
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.DisplayMetrics
import com.jaredrummler.android.device.DeviceName
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.DateUtils
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.sqrt
import timber.log.Timber

/**
 * Every property is assigned once, either from a Builder or from a Parcel, and cannot change
 * afterwards.
 */
class DeviceData : Parcelable {
    val deviceCountry: String?
    val deviceLanguage: String?
    val deviceIdentifier: String?
    val deviceName: String?
    val buildManufacturer: String?
    val buildBrand: String?
    val buildModel: String?
    val buildDevice: String?
    val deviceSizeInches: String?
    val displayDensity: String?
    val displayDensityStable: String?
    val displayDensityDpi: String?
    val displayScaledDensity: String?
    val displayFontScale: String?
    val displayScreenWidthDp: String?
    val displayScreenHeightDp: String?
    val displayScreenWidthPixels: String?
    val displayScreenHeightPixels: String?
    val deviceType: String?
    val appName: String?
    val appVersion: String?
    val appType: String?
    val appStore: String?
    val operatingSystem: String?
    val operatingSystemVersion: String?
    val deviceIP: String?
    val defaultTimezoneId: String?
    val defaultTimezoneOffset: String?

    constructor(builder: Builder) {
        // Reading these builder properties runs their getters, so locale, time zone, app label and
        // screen size are sampled at this moment. The display fields instead hold values captured
        // in the Builder's init.
        deviceCountry = builder.deviceCountry
        deviceLanguage = builder.deviceLanguage
        deviceIdentifier = builder.deviceIdentifier
        deviceName = builder.deviceName
        buildManufacturer = builder.buildManufacturer
        buildBrand = builder.buildBrand
        buildModel = builder.buildModel
        buildDevice = builder.buildDevice
        deviceSizeInches = builder.deviceSizeInches
        displayDensity = builder.displayDensity
        displayDensityStable = builder.displayDensityStable
        displayDensityDpi = builder.displayDensityDpi
        displayScaledDensity = builder.displayScaledDensity
        displayFontScale = builder.displayFontScale
        displayScreenWidthDp = builder.displayScreenWidthDp
        displayScreenHeightDp = builder.displayScreenHeightDp
        displayScreenWidthPixels = builder.displayScreenWidthPixels
        displayScreenHeightPixels = builder.displayScreenHeightPixels
        deviceType = builder.deviceType
        appName = builder.appName
        appVersion = builder.appVersion
        appType = builder.appType
        appStore = builder.appStore
        operatingSystem = builder.operatingSystem
        operatingSystemVersion = builder.operatingSystemVersion
        deviceIP = builder.deviceIP
        defaultTimezoneId = builder.defaultTimezoneId
        defaultTimezoneOffset = builder.defaultTimezoneOffset
    }

    /**
     * The activity may be null. Then the display fields stay null, deviceSizeInches and deviceType
     * give UNKNOWN, appName gives null and appVersion gives "0.0.0".
     */
    class Builder(val activity: Activity?) {

        /**
         * Read from the default locale on every access, so it follows locale changes made before
         * build().
         */
        val deviceCountry: String
            get() = Locale.getDefault().country
        val deviceIdentifier: String?
            get() = CommonUtils.getDeviceIdentifier(activity)
        val deviceLanguage: String
            get() = Locale.getDefault().language
        /**
         * Unlike the getter-backed properties, these values are evaluated once, when the Builder
         * is constructed.
         */
        val deviceName: String = DeviceName.getDeviceName()
        val buildManufacturer: String = Build.MANUFACTURER
        val buildBrand: String = Build.BRAND
        val buildModel: String = Build.MODEL
        val buildDevice: String = Build.DEVICE
        val deviceSizeInches: String
            get() {
                // Example: 1080x2400 pixels at 400 xdpi and ydpi gives 2.7 by 6.0 inches. The
                // diagonal is sqrt(7.29 + 36) = 6.579..., formatted as "6.58". DecimalFormat uses
                // the default locale's symbols, so the separator can be a comma.
                return try {
                    activity?.let { act ->
                        val displayMetrics = DisplayMetrics()
                        act.windowManager.defaultDisplay.getMetrics(displayMetrics)
                        // Screen diagonal in inches
                        val heightInches = displayMetrics.heightPixels / displayMetrics.ydpi
                        val widthInches = displayMetrics.widthPixels / displayMetrics.xdpi
                        return DecimalFormat(
                            "#.##"
                        ).format(
                            sqrt((widthInches * widthInches + heightInches * heightInches).toDouble())
                        )
                    }
                    // Reached only when activity is null, because the return inside let leaves the
                    // getter directly.
                    UNKNOWN
                } catch (e: Exception) {
                    // A failure reading the window or display is logged at debug level and
                    // reported as UNKNOWN rather than thrown.
                    Timber.d(e)
                    UNKNOWN
                }
            }
        /**
         * These are set only by updateDisplayMetricProperties during init. They stay null without
         * an activity. If the read throws partway, fields assigned before the failure keep their
         * values and the rest stay null.
         */
        var displayDensity: String? = null
        var displayDensityStable: String? = null
        var displayDensityDpi: String? = null
        var displayScaledDensity: String? = null
        var displayFontScale: String? = null
        var displayScreenWidthDp: String? = null
        var displayScreenHeightDp: String? = null
        var displayScreenWidthPixels: String? = null
        var displayScreenHeightPixels: String? = null
        val deviceType: String
            get() {
                // Uses the same unrounded diagonal as deviceSizeInches. In that example, 6.58 >=
                // 6.5 gives "tablet". 1080x2340 at 440 dpi (2.45 by 5.32 inches, diagonal about
                // 5.86) gives "phone".
                return try {
                    if (activity != null) {
                        val displayMetrics = DisplayMetrics()
                        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                        // Diagonals of 6.5 inches and more count as tablets
                        val heightInches = displayMetrics.heightPixels / displayMetrics.ydpi
                        val widthInches = displayMetrics.widthPixels / displayMetrics.xdpi
                        return if (sqrt(
                                (widthInches * widthInches + heightInches * heightInches).toDouble()
                            ) >= 6.5
                        ) "tablet" else "phone"
                    }

                    UNKNOWN
                } catch (e: Exception) {
                    Timber.d(e)

                    UNKNOWN
                }
            }

        val appName: String?
            get() {
                return try {
                    // The label is cast to String, so a label of any other CharSequence type
                    // throws ClassCastException. That is caught and yields null, as a null
                    // activity does.
                    activity?.let { act ->
                        act.packageManager.getApplicationLabel(
                            act.applicationInfo
                        ) as String
                    }
                } catch (e: Exception) {
                    Timber.d(e)
                    null
                }
            }
        val appVersion: String
            get() {
                // Falls back to "0.0.0" both when activity is null and when the package lookup
                // throws.
                return activity?.run {
                    val name = packageName
                    val manager = packageManager
                    try {
                        manager.getPackageInfo(name, 0).versionName
                    } catch (e: Exception) {
                        Timber.d(e)
                        "0.0.0"
                    }
                } ?: "0.0.0"
            }
        /**
         * Fixed literals, identical on every device and independent of the activity.
         */
        val appType = "nativeapp"
        val appStore = "Google Play Store"
        val operatingSystem = "Android"
        val operatingSystemVersion: String
            get() = Build.VERSION.RELEASE
        val deviceIP = ""
        val defaultTimezoneId: String?
            get() {
                // The inner return exits the getter with the zone's id.
                return TimeZone.getDefault()?.let {
                    return it.id
                }
            }
        val defaultTimezoneOffset: String
            get() {
                // Pattern "Z" with Locale.US yields an offset such as "-0500" for DateUtils.now().
                // The greedy regex captures everything up to the last two digits and inserts a
                // colon, so "-0500" becomes "-05:00" and "+0530" becomes "+05:30".
                return SimpleDateFormat(
                    "Z",
                    Locale.US
                ).format(DateUtils.now())
                    .replace(
                        "(.*)([0-9][0-9])".toRegex(),
                        "$1:$2"
                    )
            }

        /**
         * Runs once, so the display fields describe the window at Builder creation. Later build()
         * calls do not refresh them.
         */
        init {
            updateDisplayMetricProperties(activity)
        }

        private fun updateDisplayMetricProperties(activity: Activity?) {
            // Without an activity, nothing is assigned and an error is logged instead.
            activity?.let { act ->
                try {
                    val displayMetrics = DisplayMetrics()
                    act.windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val configuration = act.resources.configuration
                    // Rounds to at most three decimals and drops trailing zeros, so density 2.625
                    // stays "2.625" and 2.750 becomes "2.75".
                    val decimalFormat: NumberFormat = DecimalFormat("#.###")
                    // DENSITY_DEVICE_STABLE is a static, device-wide value, unlike the per-display
                    // metrics below.
                    displayDensityStable =
                        decimalFormat.format(DisplayMetrics.DENSITY_DEVICE_STABLE)
                    displayDensity = decimalFormat.format(displayMetrics.density.toDouble())
                    displayDensityDpi = displayMetrics.densityDpi.toString()
                    displayScaledDensity =
                        decimalFormat.format(displayMetrics.scaledDensity.toDouble())
                    displayFontScale =
                        decimalFormat.format(configuration.fontScale.toDouble())
                    displayScreenWidthDp = configuration.screenWidthDp.toString()
                    displayScreenHeightDp = configuration.screenHeightDp.toString()
                    displayScreenWidthPixels = displayMetrics.widthPixels.toString()
                    displayScreenHeightPixels = displayMetrics.heightPixels.toString()
                } catch (e: Exception) {
                    // Logged and swallowed, leaving every field after the failing assignment null.
                    Timber.d(e)
                }
            } ?: Timber.e("Activity is null")
        }

        /**
         * Create the `DeviceData` instance.
         *
         * @return The instance of `DeviceData` with all of the configured properties.
         */
        fun build(): DeviceData {
            // Each call creates a new snapshot. Getter-backed values are resampled, while the
            // display fields repeat what init captured.
            return DeviceData(this)
        }

    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the private Parcel constructor field for field. Null values are
     * written and read back as null. The flags are ignored.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deviceCountry)
        out.writeString(deviceLanguage)
        out.writeString(deviceIdentifier)
        out.writeString(deviceName)
        out.writeString(buildManufacturer)
        out.writeString(buildBrand)
        out.writeString(buildModel)
        out.writeString(buildDevice)
        out.writeString(deviceSizeInches)
        out.writeString(displayDensity)
        out.writeString(displayDensityStable)
        out.writeString(displayDensityDpi)
        out.writeString(displayScaledDensity)
        out.writeString(displayFontScale)
        out.writeString(displayScreenWidthDp)
        out.writeString(displayScreenHeightDp)
        out.writeString(displayScreenWidthPixels)
        out.writeString(displayScreenHeightPixels)
        out.writeString(deviceType)
        out.writeString(appName)
        out.writeString(appVersion)
        out.writeString(appType)
        out.writeString(appStore)
        out.writeString(operatingSystem)
        out.writeString(operatingSystemVersion)
        out.writeString(deviceIP)
        out.writeString(defaultTimezoneId)
        out.writeString(defaultTimezoneOffset)
    }

    /**
     * Reads strings in exactly the order writeToParcel wrote them. Adding, removing or reordering
     * a field on only one side shifts every later value.
     */
    private constructor(`in`: Parcel) {
        deviceCountry = `in`.readString()
        deviceLanguage = `in`.readString()
        deviceIdentifier = `in`.readString()
        deviceName = `in`.readString()
        buildManufacturer = `in`.readString()
        buildBrand = `in`.readString()
        buildModel = `in`.readString()
        buildDevice = `in`.readString()
        deviceSizeInches = `in`.readString()
        displayDensity = `in`.readString()
        displayDensityStable = `in`.readString()
        displayDensityDpi = `in`.readString()
        displayScaledDensity = `in`.readString()
        displayFontScale = `in`.readString()
        displayScreenWidthDp = `in`.readString()
        displayScreenHeightDp = `in`.readString()
        displayScreenWidthPixels = `in`.readString()
        displayScreenHeightPixels = `in`.readString()
        deviceType = `in`.readString()
        appName = `in`.readString()
        appVersion = `in`.readString()
        appType = `in`.readString()
        appStore = `in`.readString()
        operatingSystem = `in`.readString()
        operatingSystemVersion = `in`.readString()
        deviceIP = `in`.readString()
        defaultTimezoneId = `in`.readString()
        defaultTimezoneOffset = `in`.readString()
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks for when
     * recreating a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<DeviceData> {

        /**
         * Shared result of deviceSizeInches and deviceType when the size cannot be measured.
         */
        private const val UNKNOWN = "unknown"

        override fun createFromParcel(parcel: Parcel): DeviceData {
            return DeviceData(parcel)
        }

        /**
         * Returns an array of nulls that the framework fills as it unparcels.
         */
        override fun newArray(size: Int): Array<DeviceData?> {
            return arrayOfNulls(size)
        }
    }

}
