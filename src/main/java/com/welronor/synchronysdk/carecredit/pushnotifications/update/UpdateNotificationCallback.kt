/*
 * Reports an update call's result: the response body, or a failure code and message.
 */
package com.welronor.synchronysdk.carecredit.pushnotifications.update

interface UpdateNotificationCallback {
    fun updatePushSuccess(body: UpdateNotificationResponse?)
    fun updatePushFailure(code: Int, message: String?)
}
