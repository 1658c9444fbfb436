/*
 * Models the kill switch response as a status plus an "android" block listing version entries;
 * every property defaults to null, so missing JSON keys decode to null.
 */
package com.welronor.onering.killswitch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * App kill switch call response data model.
 */
@Serializable
data class CareCreditKillSwitchResponse(
    val status: Status? = null,
    @SerialName("android") val androidKillSwitchData: AndroidKillSwitchData? = null
) {

    /**
     * Holds the call's result code and description, both kept as strings.
     */
    @Serializable
    data class Status(
        @SerialName("response_code") val responseCode: String? = null,
        @SerialName("response_desc") val responseDescription: String? = null
    )

    /**
     * The versions list is itself nullable, so callers must handle a missing list as well as an
     * empty one.
     */
    @Serializable
    data class AndroidKillSwitchData(
        val versions: List<KillSwitchVersionData>? = null,
    ) {

        /**
         * The date and Play URL stay raw strings; nothing here parses or checks them.
         */
        @Serializable
        data class KillSwitchVersionData(
            @SerialName("minimum_version_number") val minimumVersionNumber: String? = null,
            @SerialName("minimum_version_code") val minimumVersionCode: Int? = null,
            @SerialName("force_update_date") val forceUpdateDate: String? = null,
            @SerialName("notification_message") val notificationMessage: String? = null,
            @SerialName("force_update_message") val forceUpdateMessage: String? = null,
            @SerialName("google_play_url") val googlePlayUrl: String? = null
        )
    }
}
