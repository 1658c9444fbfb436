/*
 * Gson model of one kill-switch version entry, mapping each snake_case JSON key onto a nullable
 * property that stays null when its key is absent; @Expose matters only when Gson is configured to
 * honour that annotation.
 */
package com.welronor.synchronysdk.killswitch.models.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * KillSwitchVersionData class for KillSwitch
 */
class KillSwitchVersionData {
    @SerializedName("app_store_url")
    @Expose
    var appStoreUrl: String? = null

    @SerializedName("notification_message")
    @Expose
    var notificationMessage: String? = null

    @SerializedName("soft_notice_message")
    @Expose
    var softNoticeMessage: String? = null

    @SerializedName("minimum_os_version")
    @Expose
    var minimumOSVersion: String? = null

    /**
     * Only the version code is numeric; every other value, including the minimum version number,
     * arrives as a string.
     */
    @SerializedName("minimum_version_code")
    @Expose
    var minimumVersionCode: Int? = null

    @SerializedName("minimum_version_number")
    @Expose
    var minimumVersionNumber: String? = null

    @SerializedName("force_notice_message_addon")
    @Expose
    var forceNoticeMessageAddon: String? = null

    @SerializedName("force_update_date")
    @Expose
    var forceUpdateDate: String? = null

    @SerializedName("force_update_message")
    @Expose
    var forceUpdateMessage: String? = null
}
