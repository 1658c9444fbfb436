/*
 * Turns a kill switch HTTP response into an update-available result or null. The response body
 * must carry a status with response code 0, and then its Android version entries are scanned in
 * order. The first entry whose minimum version code is above the running version code yields a
 * result. That result is a forced update, or a notification update while the entry's force update
 * date parses and still lies ahead of the current time.
 */
package com.welronor.synchronysdk.killswitch

import com.welronor.synchronysdk.killswitch.models.common.KillSwitchVersionData
import com.welronor.synchronysdk.killswitch.models.responses.KillSwitchResponse
import com.welronor.synchronysdk.killswitch.responses.KillSwitchUpdateAvailableResponse
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.utils.DateUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic

import retrofit2.Response

import timber.log.Timber

/**
 * This class houses all the helper methods needed to determine kill switch response status
 */
object KillSwitchResponseHelper {

    /**
     * Returns null for a missing body, a nonzero or non-numeric response code, an absent or empty
     * version list, or when no entry is live; entries without a minimum version code are skipped.
     * Example: entries with codes 3600 and 3700 checked against app code 3644 return a result
     * built from the 3700 entry.
     */
    @JvmStatic
    fun killSwitchOnSuccessHelper(response: Response<KillSwitchResponse>?,
                                  componentType: String,
                                  currentVersionNumber: String,
                                  appVersionCode: Int): KillSwitchUpdateAvailableResponse? {
        val killSwitchResponse = genericOnSuccessHelper(response)
        if (killSwitchResponse == null || killSwitchResponse.status == null) {
            return null
        }
        val status = killSwitchResponse.status
        // Only response code 0 is examined; any other code, numeric or not, falls through to null.
        if (status.responseCode.toIntOrNull() == 0) {
            val killSwitchVersionDataList = killSwitchResponse.androidKillSwitchData?.versions
            if (killSwitchVersionDataList.isNullOrEmpty()) {
                return null
            }
            for (killSwitchVersionData in killSwitchVersionDataList) {
                if (killSwitchVersionData.minimumVersionCode == null) {
                    continue
                }
                val killswitchVersionCode = killSwitchVersionData.minimumVersionCode!!.toInt()
                val killSwitchUpdateAvailableResponse = determineIfKillswitchIsLive(killswitchVersionCode, appVersionCode, killSwitchVersionData, componentType, currentVersionNumber)
                if (killSwitchUpdateAvailableResponse != null) {
                    return killSwitchUpdateAvailableResponse
                } else {
                    Timber.d("Killswitch with %d version code is not live", killswitchVersionCode)
                }
            }
        }
        return null
    }

    /**
     * Decides liveness purely by comparison: a minimum version code strictly greater than the
     * app's code is live, so equal codes are not. The update type and message start as the forced
     * pair and switch to the notification pair only in the date case below.
     */
    private fun determineIfKillswitchIsLive(killswitchVersionCode: Int,
                                            appVersionCode: Int,
                                            killSwitchVersionData: KillSwitchVersionData,
                                            componentType: String,
                                            currentVersionNumber: String): KillSwitchUpdateAvailableResponse? {
        if (killswitchVersionCode > appVersionCode) {
            var updateMessage = killSwitchVersionData.forceUpdateMessage
            var updateType = "forcedUpdate"
            // While the force update date has not been reached yet (the current time is before the date),
            // the update is only reported as a notification update with the notification message
            if (killSwitchVersionData.forceUpdateDate != null) {
                // An unparseable date comes back as null, so the update stays forced.
                val formattedDate = formatUpdateDate(killSwitchVersionData.forceUpdateDate!!)
                if (formattedDate != null &&
                        DateUtils.now().before(formattedDate)) {
                    updateType = "notificationUpdate"
                    updateMessage = killSwitchVersionData.notificationMessage
                }
            }
            return KillSwitchUpdateAvailableResponse(
                    updateType,
                    updateMessage,
                    componentType,
                    currentVersionNumber,
                    killSwitchVersionData.minimumVersionNumber,
                    appVersionCode,
                    killswitchVersionCode,
                    killSwitchVersionData.appStoreUrl,
                    killSwitchVersionData.minimumOSVersion,
                    killSwitchVersionData.softNoticeMessage,
                    killSwitchVersionData.forceNoticeMessageAddon,
                    killSwitchVersionData.forceUpdateDate
                    )
        }
        return null
    }

    /**
     * Parses a yyyy-MM-dd string with a US-locale SimpleDateFormat, giving midnight of that day in
     * the default time zone; any parse exception is logged at debug level and turns into null.
     */
    private fun formatUpdateDate(forceUpdateDateString: String): Date? {
        return try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(forceUpdateDateString)
        } catch (e: Exception) {
            Timber.d(e)
            null
        }
    }

    /**
     * Returns the body only when it passes the status and response code check, otherwise null,
     * including when the response itself is null.
     */
    private fun <U : BaseSyfResponse?> genericOnSuccessHelper(response: Response<U>?): U? {
        if (response?.body() == null) {
            return null
        }
        val body = response.body()
        return if (!isResponseBodyValidSyfResponse(body)) {
            null
        } else body
    }

    private fun isResponseBodyValidSyfResponse(baseSyfResponse: BaseSyfResponse?): Boolean {
        return baseSyfResponse != null && baseSyfResponse.status != null && baseSyfResponse.status.responseCode != null
    }

}
