// Stand-in for the iovation FraudForce SDK (not served by any registry): a blackbox computed from this device's data.
package com.iovation.mobile.android

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Base64

object FraudForceManager {
    /** Java and Kotlin callers both reach the manager as `FraudForceManager.INSTANCE`. */
    val INSTANCE: FraudForceManager get() = this

    @Volatile
    private var subscriberKey: String? = null
    @Volatile
    private var collected: String? = null

    fun initialize(configuration: FraudForceConfiguration, context: Context) {
        subscriberKey = configuration.subscriberKey
    }

    /** Collects the device data afresh. */
    @SuppressLint("HardwareIds")
    fun refresh(context: Context) {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        collected = listOf(
            subscriberKey.orEmpty(), context.packageName, androidId.orEmpty(), Build.MANUFACTURER, Build.MODEL,
            Build.VERSION.SDK_INT.toString(), System.currentTimeMillis().toString(),
        ).joinToString(";")
    }

    /** The collected device data, encoded; collected now if never refreshed. */
    fun getBlackbox(context: Context): String {
        if (collected == null) refresh(context)
        return Base64.encodeToString(collected!!.toByteArray(), Base64.NO_WRAP)
    }
}
