package com.welronor.synchronysdk.killswitch.responses

import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * A live kill-switch entry: the running version (app or SDK) is below the minimum. updateType is
 * "forcedUpdate", or "notificationUpdate" while the force-update date is still ahead.
 */
class KillSwitchUpdateAvailableResponse(
    val updateType: String?,
    val updateMessage: String?,
    val componentType: String?,
    val currentVersionNumber: String?,
    val minimumVersionNumber: String?,
    val appVersionCode: Int,
    val killswitchVersionCode: Int,
    val appStoreUrl: String?,
    val minimumOSVersion: String?,
    val softNoticeMessage: String?,
    val forceNoticeMessageAddon: String?,
    val forceUpdateDate: String?
) : BaseSyfResponse()
