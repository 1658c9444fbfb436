/*
 * Kotlinx serialization models for a kill-switch JSON response, made of a status block and an
 * "android" block that holds a list of per-version update rules. Every property is nullable with a
 * null default, so a missing key decodes to null instead of failing.
 */
package com.welronor.onering.killswitch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MySynchronyKillSwitchResponse(
    val status: Status? = null,
    @SerialName("android") val androidKillSwitchData: AndroidKillSwitchData? = null
) {
    /**
     * The response code is kept as a string, so any check on it must compare strings.
     */
    @Serializable
    data class Status(
        @SerialName("response_code") val responseCode: String? = null,
        @SerialName("response_desc") val responseDescription: String? = null
    )

    @Serializable
    data class AndroidKillSwitchData(
        val versions: List<KillSwitchVersionData>? = null
    ) {
        /**
         * The minimum version comes both as a name string and as an integer code. The dates, OS
         * version and URL stay as unparsed strings.
         */
        @Serializable
        data class KillSwitchVersionData(
            @SerialName("minimum_version_number") val minimumVersionNumber: String? = null,
            @SerialName("minimum_version_code") val minimumVersionCode: Int? = null,
            @SerialName("minimum_os_version") val minimumOsVersion: String? = null,
            @SerialName("force_update_date") val forceUpdateDate: String? = null,
            @SerialName("notification_message") val notificationMessage: String? = null,
            @SerialName("force_update_message") val forceUpdateMessage: String? = null,
            @SerialName("soft_notice_message") val softNoticeMessage: String? = null,
            @SerialName("force_notice_message_addon") val forceNoticeMessageAddon: String? = null,
            @SerialName("app_store_url") val appStoreUrl: String? = null
        )
    }
}
