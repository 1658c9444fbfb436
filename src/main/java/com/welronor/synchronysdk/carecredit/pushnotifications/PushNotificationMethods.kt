package com.welronor.synchronysdk.carecredit.pushnotifications

import com.welronor.synchronysdk.carecredit.pushnotifications.get.GetNotificationCallBack
import com.welronor.synchronysdk.carecredit.pushnotifications.update.UpdateNotificationCallback
import com.welronor.synchronysdk.carecredit.pushnotifications.update.UpdatePushNotificationRequest

/**
 * Settings calls are asynchronous: nothing is returned, and the result or the failure arrives only
 * through the callback that is passed in.
 */
interface PushNotificationMethods {


    fun getPushNotificationSettings(callback: GetNotificationCallBack, accountAlias: String)

    /**
     * @function updatePushNotificationsSettings updates the push notification settings.
     * @param callback UpdateNotificationCallback to receive success/fail response
     * @param request an instance of  @UpdatePushNotificationRequest
     */
    fun updatePushNotificationsSettings(
        callback: UpdateNotificationCallback,
        request: UpdatePushNotificationRequest
    )
}
