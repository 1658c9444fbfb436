/*
 * Reports a get call's result: the response body, or an error code and message.
 */
package com.welronor.synchronysdk.carecredit.pushnotifications.get

interface GetNotificationCallBack {
    fun getNotificationSuccess(body: GetNotificationResponse?)
    fun getNotificationFailure(code: Int, message: String?)
}
