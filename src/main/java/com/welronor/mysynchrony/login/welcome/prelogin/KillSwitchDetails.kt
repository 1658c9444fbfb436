/*
 * Holds the data for an update prompt: installed and minimum versions, a store link, button
 * titles, and texts for soft or forced notices.
 */
package com.welronor.mysynchrony.login.welcome.prelogin

/**
 * Versions appear both as strings and as Int codes, and every field is non-null.
 */
data class KillSwitchDetails(
    val title: String,
    val positiveButtonTitle: String,
    val negativeButtonTitle: String,
    val minimumOSVersion: String,
    val updateType: String,
    val updateMessage: String,
    val component: String,
    val installedVersionNumber: String,
    val minimumVersionNumber: String,
    val installedVersionCode: Int,
    val minimumVersionCode: Int,
    val appStoreUrl: String,
    val forceUpdateDate: String,
    val notificationMessage: String,
    val forceUpdateMessage: String,
    val softNoticeMessage: String,
    val forceNoticeMessageAddon: String,
    val goToSettingsFlag: Boolean,
    val goToWebsiteFlag: Boolean
)
