/*
 * Runs the kill switch checks as a chain of two asynchronous requests and reports through one
 * KillSwitchCallback. The app check compares the host app's version code with the data at the app
 * kill switch URL; if it finds an update, the callback gets it and the chain stops. Otherwise, and
 * also when the app URL is empty, the package lookup fails or the request fails, it moves on to
 * the SDK check, which compares fixed SDK version values and ends with either an update or an OK
 * response. Each check is wrapped in its own analytics user flow.
 */
package com.welronor.synchronysdk.killswitch

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.killswitch.interfaces.syfcallbacks.KillSwitchCallback
import com.welronor.synchronysdk.killswitch.models.responses.KillSwitchResponse
import com.welronor.synchronysdk.killswitch.responses.KillSwitchAppVersionOkResponse
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * This class is used to make an asynchronous call to determine current kill switch status
 */
class KillSwitchService

constructor(val syf: Syf) {

    fun checkAppKillSwitch(callback: KillSwitchCallback) {
        AnalyticLogger.beginUserflow("APP_KILLSWITCH")
        val appKillSwitchUrl = syf.sdkSettings.appKillSwitchUrl
        // Only an empty, non-null URL skips the app check; a null URL still goes on to the
        // request.
        if (appKillSwitchUrl != null && appKillSwitchUrl.isEmpty()) {
            AnalyticLogger.endUserflow("APP_KILLSWITCH")
            checkSdkKillSwitch(callback)
            return
        }
        val packageName = syf.sdkSettings.context.packageName
        // Version name and version code of the hosting app
        var appVersionNumber: String
        var versioncode: Int
        // Any exception while reading the package info skips straight to the SDK check.
        try {
            val pInfo = syf.sdkSettings.context.packageManager.getPackageInfo(packageName, 0)
            appVersionNumber = pInfo.versionName
            // Get the current running version code
            versioncode = pInfo.longVersionCode.toInt()
        } catch (e: Exception) {
            checkSdkKillSwitch(callback)
            return
        }

        // Session and tracking IDs are null if no header can be generated, and are passed to the
        // request as such.
        val generateHeader = CommonUtils.generateHeader(syf.deviceId)
        val sessionId = generateHeader?.syfSessionId
        val requestTrackingId = generateHeader?.syfRequestTrackingId

        val call = syf.sdkSettings.getKillSwitchClient().getKillSwitchData(syf.sdkSettings.appKillSwitchUrl,
                sessionId,
                requestTrackingId)

        call.enqueue(object : Callback<KillSwitchResponse> {
            override fun onFailure(call: Call<KillSwitchResponse>, t: Throwable) {
                try {
                    // The generated exception is thrown and caught in place so the logging and the
                    // SDK fallback all run in the catch block.
                    throw ServiceHelpers.generateNetworkFailureException(t, "APP_KILLSWITCH")
                } catch (e: Exception) {
                    AnalyticLogger.logHandledException(e)
                    Timber.d(e)
                    //If we fail the app kill switch network call, then we move into the SDK kill switch
                    AnalyticLogger.failUserflow("APP_KILLSWITCH")
                    checkSdkKillSwitch(callback)
                }

            }

            // A null helper result covers both an up-to-date app and an unusable response body,
            // and either way the SDK check follows.
            override fun onResponse(call: Call<KillSwitchResponse>, response: Response<KillSwitchResponse>) {
                val killSwitchUpdateAvailableResponse = KillSwitchResponseHelper.killSwitchOnSuccessHelper(response,
                        "appComponent",
                        appVersionNumber,
                        versioncode)
                AnalyticLogger.endUserflow("APP_KILLSWITCH")
                if (killSwitchUpdateAvailableResponse != null) {
                    callback.onKillSwitchAppUpdateAvailableResponse(killSwitchUpdateAvailableResponse)
                } else { //App version is ok
                    checkSdkKillSwitch(callback)
                }
            }
        })
    }

    internal fun checkSdkKillSwitch(callback: KillSwitchCallback) {
        AnalyticLogger.beginUserflow("SDK_KILLSWITCH")
        val generateHeader = CommonUtils.generateHeader(syf.deviceId)
        val sessionId = generateHeader?.syfSessionId
        val requestTrackingId = generateHeader?.syfRequestTrackingId

        // These fixed values are the SDK version compared here; for example, an entry with minimum
        // code 3700 is live against 3644, while an entry with 3644 or lower is not.
        val appVersionNumber = "2.28.0"
        val appVersionCode = "3644"
        val call = syf.sdkSettings.getKillSwitchClient().getKillSwitchData(syf.sdkSettings.sdkKillSwitchUrl,
                sessionId,
                requestTrackingId)
        call.enqueue(object : Callback<KillSwitchResponse> {
            override fun onFailure(call: Call<KillSwitchResponse>, t: Throwable) {
                try {
                    throw ServiceHelpers.generateNetworkFailureException(t, "SDK_KILLSWITCH")
                } catch (e: Exception) {
                    AnalyticLogger.logHandledException(e)
                    Timber.d(e)
                    AnalyticLogger.failUserflow("SDK_KILLSWITCH")
                    // A failed SDK request is treated as an OK version, so the host app is not
                    // blocked by a network error.
                    callback.onKillSwitchAppVersionOKResponse(KillSwitchAppVersionOkResponse())
                }

            }

            override fun onResponse(call: Call<KillSwitchResponse>, response: Response<KillSwitchResponse>) {
                val killSwitchUpdateAvailableResponse = KillSwitchResponseHelper.killSwitchOnSuccessHelper(response,
                        "appComponent",
                        appVersionNumber,
                        appVersionCode.toInt())

                AnalyticLogger.endUserflow("SDK_KILLSWITCH")
                if (killSwitchUpdateAvailableResponse != null) {
                    callback.onKillSwitchAppUpdateAvailableResponse(killSwitchUpdateAvailableResponse)
                } else { //App version is ok
                    callback.onKillSwitchAppVersionOKResponse(KillSwitchAppVersionOkResponse())
                }
            }
        })
    }
}
